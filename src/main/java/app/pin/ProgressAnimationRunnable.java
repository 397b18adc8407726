/*
 * Animates the change-PIN progress bar over 300 ms between (step + 1) * 1000 and step * 1000, the
 * reverse of the pair ProgressTintUpdater passes.
 */
package app.pin;

import app.ui.layouts.ChangePinBinding;

import android.view.animation.Animation;
import android.widget.ProgressBar;

public final class ProgressAnimationRunnable implements Runnable {
   public final ChangePinFragment fragment;
   public final int step;

   public ProgressAnimationRunnable(ChangePinFragment fragment, int code) {
      this.fragment = fragment;
      this.step = code;
   }

   @Override
   public final void run() {
      ChangePinFragment fragment = this.fragment;
      ChangePinBinding binding = fragment.binding;
      // Skipped when the binding or bar is gone, as happens once the view is destroyed.
      if (binding != null) {
         ProgressBar progressBar = binding.progressBar;
         if (progressBar != null) {
            int step = this.step;
            // For example step 2 gives 3000 and then 2000, one digit's worth of bar.
            Animation currentProgress = new ChangePinFragment.ProgressAnimation(
                    progressBar,
                    ((step) + 1) * 1000,
                    step * 1000
            );

            currentProgress.setDuration(300L);
            progressBar.startAnimation(currentProgress);
         }
      }
   }
}
