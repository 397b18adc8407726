/*
 * Forwards a click on the search button to the dialog's onSearchClicked handler; the ButterKnife
 * base class filters rapid repeat clicks before calling doClick.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchClickListener extends DebouncingOnClickListener {
  public final LegacyAutofillDialog dialog;

  public SearchClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onSearchClicked();
  }
}
