/*
 * Runs after a PIN change to recolor and advance the progress bar. The PIN length is read once and
 * drives both steps, and the argument obj is never used.
 */
package app.pin;

import kotlin.Unit;

import androidx.core.content.ContextCompat;

import app.ui.layouts.ChangePinBinding;

import android.content.res.ColorStateList;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;


public final class ProgressTintUpdater implements Function1<Object, Object> {
   public final ChangePinFragment fragment;

   public ProgressTintUpdater(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object obj) {
      ChangePinFragment fragment = this.fragment;
      int length = fragment.getViewModel().pinCode.length();

      // Only the first digit, at length 1, sets the tint; later digits keep whatever tint is
      // already on the bar.
      if (length == 1) {
         ChangePinBinding binding = fragment.binding;
         if (binding != null) {
            ProgressBar progressBar = binding.progressBar;
            if (progressBar != null) {
               progressBar.setProgressTintList(
                       ColorStateList.valueOf(
                               ContextCompat.getColor(fragment.requireContext(), 2131099717)
                       )
               );
            }
         }
      }

      // A null binding or bar skips the animation but still returns Unit, so callers see no error.
      ChangePinBinding binding = fragment.binding;
      if (binding != null) {
         ProgressBar progressBar = binding.progressBar;
         if (progressBar != null) {
            // The values mirror ProgressAnimationRunnable's pair: for example length 3 gives 3000
            // and 4000, a move of 1000 per digit.
            Animation animation = new ChangePinFragment.ProgressAnimation(
                    progressBar, length * 1000, (length + 1) * 1000
            );
            animation.setDuration(300L);
            progressBar.startAnimation(animation);
         }
      }

      return Unit.INSTANCE;
   }
}
