/*
 * Forwards a click on the fingerprint button to the dialog's onFingerprintClicked handler; the
 * ButterKnife base class filters rapid repeat clicks before calling doClick.
 */
package co.valrifen.android.native_login.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FingerprintClickListener extends DebouncingOnClickListener {
  public final LegacyAutofillDialog dialog;

  public FingerprintClickListener(LegacyAutofillDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onFingerprintClicked();
  }
}
