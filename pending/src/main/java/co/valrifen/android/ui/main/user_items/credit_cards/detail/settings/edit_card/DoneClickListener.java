package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import binding.DebouncingClickListener;

/**
 * Click handler for the edit screen's done button. It forwards to onDonePressed().
 */
public final class DoneClickListener extends DebouncingClickListener {
  public final EditCardFragment fragment;

  public DoneClickListener(EditCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick() {
    fragment.onDonePressed();
  }
}
