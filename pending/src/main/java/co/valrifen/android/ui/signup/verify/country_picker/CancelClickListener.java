/*
 * Forwards clicks on the bound view to the dialog's onCancelClick, with ButterKnife's
 * DebouncingOnClickListener filtering rapid repeat taps.
 */
package co.valrifen.android.ui.signup.verify.country_picker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
  public final CountryPickerDialog target;

  public CancelClickListener(CountryPickerDialog target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onCancelClick();
  }
}
