/*
 * Forwards a click on the backspace view to the dialog's onBackSpacedClicked handler; the
 * ButterKnife base class filters rapid repeat clicks before calling doClick.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackspaceClickListener extends DebouncingOnClickListener {
  public final LegacyAutofillDialog dialog;

  public BackspaceClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onBackSpacedClicked();
  }
}
