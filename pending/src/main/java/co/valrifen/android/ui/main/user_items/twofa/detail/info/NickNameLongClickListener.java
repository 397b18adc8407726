/*
 * Passes a long-press on the nickname row to the fragment and returns its boolean, so the fragment
 * decides whether the press is consumed.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

public final class NickNameLongClickListener implements View.OnLongClickListener {
  public final TwofaInfoFragment fragment;

  public NickNameLongClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onNickNameLongClick();
  }
}
