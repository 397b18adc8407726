/*
 * Forwards a long-press on the additional-info row to the fragment's handler and returns its
 * result, which tells Android whether the press was consumed.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

public final class AdditionalInfoLongClickListener implements View.OnLongClickListener {
  public final TwofaInfoFragment fragment;

  public AdditionalInfoLongClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onAdditionalInfoLongClick();
  }
}
