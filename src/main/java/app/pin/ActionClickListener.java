package app.pin;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.pairing.ScanQrFragment;

public final class ActionClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;

   public ActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onClick(View view) {
      Object target = this.target;
      // Kind 0 treats target as a ChangePinFragment, kind 2 as a ScanQrFragment and any other kind
      // as a Snackbar. A mismatched target throws ClassCastException.
      switch (this.kind) {
         case 0:
            ChangePinFragment fragment = (ChangePinFragment)target;
            fragment.hideAndFadeInViews();
            break;
         case 2:
            // The pairing screen's cancel closes it.
            ((ScanQrFragment)target).getParentFragmentManager().popBackStack();
            break;
         default:
            ((Snackbar)target).dismiss();
      }
   }
}
