/*
 * Forwards a debounced click on the edit-card screen's back control to
 * EditCardFragment.onBackPressed, so rapid repeated taps reach the fragment once.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final EditCardFragment fragment;

  public BackClickListener(EditCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onBackPressed();
  }
}
