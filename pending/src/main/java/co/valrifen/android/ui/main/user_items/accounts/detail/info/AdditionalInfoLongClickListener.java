/*
 * Forwards a long press on the additional info view to the fragment and returns its result, which
 * decides whether the press is consumed.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

public final class AdditionalInfoLongClickListener implements View.OnLongClickListener {
  public final ADInfoFragment fragment;

  public AdditionalInfoLongClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onAdditionalInfoLongClick();
  }
}
