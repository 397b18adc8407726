package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes pincode-button clicks through the debouncing base class to the dialog.
 */
public final class PincodeClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public PincodeClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.onPincodeClicked();
  }
}
