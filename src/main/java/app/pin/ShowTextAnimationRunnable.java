/*
 * Sets a fixed string on the given text view and runs a 300 ms color animation between two color
 * resources. Each frame goes to a TintAnimatorListener, and an UnlockAnimationListener is
 * registered for the animator's lifecycle events.
 */
package app.pin;

import androidx.core.content.ContextCompat;


import android.animation.ValueAnimator;
import android.widget.TextView;

public final class ShowTextAnimationRunnable implements Runnable {
   public final TextView textView;
   public final ChangePinFragment fragment;
   public final boolean reverse;

   public ShowTextAnimationRunnable(TextView textView, ChangePinFragment fragment, boolean reverse) {
      this.textView = textView;
      this.fragment = fragment;
      this.reverse = reverse;
   }

   @Override
   public final void run() {
      TextView textView = this.textView;
      ChangePinFragment fragment = this.fragment;
      // A null text view only skips the text; the color animation still runs.
      if (textView != null) {
         textView.setText(fragment.getString(2131952402));
      }

      ValueAnimator animator = ValueAnimator.ofArgb(new int[]{ContextCompat.getColor(fragment.requireContext(), 2131099792), ContextCompat.getColor(fragment.requireContext(), 2131099717)});
      // reverse is passed through to the update listener, which receives every ARGB frame value.
      animator.addUpdateListener(new TintAnimatorListener(this.reverse, fragment));
      animator.setDuration(300L);
      // It is added before start(), so the listener also sees the start event.
      animator.addListener(new ChangePinFragment.UnlockAnimationListener(fragment));
      animator.start();
   }
}
