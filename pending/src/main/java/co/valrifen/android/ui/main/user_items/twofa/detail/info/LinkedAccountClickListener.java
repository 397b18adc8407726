/*
 * Routes a click on the linked-account row to the fragment, with the debouncing base class
 * dropping rapid repeat clicks before doClick runs.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LinkedAccountClickListener extends DebouncingOnClickListener {
  public final TwofaInfoFragment fragment;

  public LinkedAccountClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.linkedAccountClicked();
  }
}
