/*
 * Click handler for the keypad's 9 key: it appends 9 to the view model's PIN unless the progress
 * bar has reached its cap.
 */
package app.pin;

import app.ui.layouts.ChangePinBinding;

import android.view.View;
import android.widget.ProgressBar;

public final class KeypadDigitNineListener implements View.OnClickListener {
   public final ChangePinFragment fragment;

   public KeypadDigitNineListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ChangePinFragment fragment = this.fragment;
      ChangePinBinding binding = fragment.binding;
      // A missing binding or progress bar counts as progress 0, so the digit is still accepted.
      int progress;
      if (binding != null) {
         ProgressBar progressBar = binding.progressBar;
         if (progressBar != null) {
            progress = progressBar.getProgress();
         } else {
            progress = 0;
         }
      } else {
         progress = 0;
      }
      // The bar moves 1000 per digit, so this caps the length: with progressStep 4, 3000 admits
      // the 9 and 4000 blocks it.
      if (progress < fragment.progressStep * 1000)
         fragment.getViewModel().appendDigit(9);
   }
}
