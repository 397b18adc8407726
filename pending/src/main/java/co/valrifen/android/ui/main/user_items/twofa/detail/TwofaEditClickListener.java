/*
 * Routes edit-button clicks to the fragment's onEdit; ButterKnife's DebouncingOnClickListener
 * ignores repeat clicks until it re-enables itself after the current click.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TwofaEditClickListener extends DebouncingOnClickListener {

  public final TwofaDetailFragment fragment;

  public TwofaEditClickListener(TwofaDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onEdit();
  }
}
