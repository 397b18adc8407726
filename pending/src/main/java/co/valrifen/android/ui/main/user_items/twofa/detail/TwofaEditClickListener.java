package co.valrifen.android.ui.main.user_items.twofa.detail;

import binding.DebouncingClickListener;

/**
 * Passes clicks to onEdit; the base class decides which clicks reach onClick.
 */
public final class TwofaEditClickListener extends DebouncingClickListener {

  public final TwofaDetailFragment fragment;

  public TwofaEditClickListener(TwofaDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick() {
    fragment.onEdit();
  }
}
