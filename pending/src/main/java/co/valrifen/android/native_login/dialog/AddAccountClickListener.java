package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes add-account-button clicks through the debouncing base class to the dialog.
 */
public final class AddAccountClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public AddAccountClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.oAddAccountClicked();
  }
}
