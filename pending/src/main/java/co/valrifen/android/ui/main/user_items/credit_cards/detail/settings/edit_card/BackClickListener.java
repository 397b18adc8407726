package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import binding.DebouncingClickListener;

/**
 * Click handler for the edit screen's back button. It forwards to onBackPressed().
 */
public final class BackClickListener extends DebouncingClickListener {
  public final EditCardFragment fragment;

  public BackClickListener(EditCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick() {
    fragment.onBackPressed();
  }
}
