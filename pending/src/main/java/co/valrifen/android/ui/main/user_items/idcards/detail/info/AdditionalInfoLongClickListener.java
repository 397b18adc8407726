/*
 * Forwards long presses to IdCardInfoFragment.onAdditionalInfoLongClick and returns its result, so
 * true marks the press as consumed.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import android.view.View;

public final class AdditionalInfoLongClickListener implements View.OnLongClickListener {
  public final IdCardInfoFragment fragment;

  public AdditionalInfoLongClickListener(IdCardInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onLongClick(View p0) {
    return fragment.onAdditionalInfoLongClick();
  }
}
