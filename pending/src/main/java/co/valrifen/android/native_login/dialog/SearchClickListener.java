package co.valrifen.android.native_login.dialog;

import viewbinding.DebouncingClickListener;

/**
 * Routes search-button clicks through the debouncing base class to the dialog.
 */
public final class SearchClickListener extends DebouncingClickListener {
  public final LegacyAutofillDialog dialog;

  public SearchClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick() {
    dialog.onSearchClicked();
  }
}
