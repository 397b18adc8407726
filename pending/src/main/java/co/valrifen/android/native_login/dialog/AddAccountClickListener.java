/*
 * Forwards a click on the add-account button to the dialog's oAddAccountClicked handler; the
 * ButterKnife base class filters rapid repeat clicks before calling doClick.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddAccountClickListener extends DebouncingOnClickListener {
  public final LegacyAutofillDialog dialog;

  public AddAccountClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.oAddAccountClicked();
  }
}
