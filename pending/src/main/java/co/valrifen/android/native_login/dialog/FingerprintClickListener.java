package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes fingerprint-button clicks through the debouncing base class to the dialog.
 */
public final class FingerprintClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public FingerprintClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.onFingerprintClicked();
  }
}
