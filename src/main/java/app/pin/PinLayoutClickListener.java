/*
 * Click handler that returns the change-PIN screen to its reset layout through
 * resetViewVisibility, whatever view was clicked.
 */
package app.pin;

import android.view.View;

public final class PinLayoutClickListener implements View.OnClickListener {
   public final ChangePinFragment fragment;

   public PinLayoutClickListener(ChangePinFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      this.fragment.resetViewVisibility();
   }
}
