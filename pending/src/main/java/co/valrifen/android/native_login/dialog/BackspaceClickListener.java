package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes backspace-button clicks through the debouncing base class to the dialog.
 */
public final class BackspaceClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public BackspaceClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.onBackSpacedClicked();
  }
}
