package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes cancel-button clicks through the debouncing base class to the dialog.
 */
public final class CancelClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public CancelClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.onCancelPressed();
  }
}
