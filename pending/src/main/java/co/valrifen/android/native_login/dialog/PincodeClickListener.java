/*
 * Forwards a click on the PIN code button to the dialog's onPincodeClicked handler; the
 * ButterKnife base class filters rapid repeat clicks before calling doClick.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PincodeClickListener extends DebouncingOnClickListener {
  public final LegacyAutofillDialog dialog;

  public PincodeClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onPincodeClicked();
  }
}
