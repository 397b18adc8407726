/*
 * Forwards a debounced click on the edit-card screen's done control to
 * EditCardFragment.onDonePressed, so rapid repeated taps reach the fragment once.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
  public final EditCardFragment fragment;

  public DoneClickListener(EditCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onDonePressed();
  }
}
