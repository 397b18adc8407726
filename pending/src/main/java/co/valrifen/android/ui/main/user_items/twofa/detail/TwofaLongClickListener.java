/*
 * Forwards a long press to the fragment's onTwofaLongClicked and returns its result, which is
 * true, so the press is consumed.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail;

import android.view.View;

public final class TwofaLongClickListener implements View.OnLongClickListener {

  public final TwofaDetailFragment fragment;

  public TwofaLongClickListener(TwofaDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onTwofaLongClicked();
  }
}
