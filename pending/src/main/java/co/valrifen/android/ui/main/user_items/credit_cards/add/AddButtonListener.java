package co.valrifen.android.ui.main.user_items.credit_cards.add;

import t2.DebouncingClickListener;

/**
 * Routes a debounced add-button click to the fragment's onAddPressed.
 */
public final class AddButtonListener extends DebouncingClickListener {
  public final AddCreditCardDetailFragment fragment;

  @Override
  public final void a() {
    fragment.onAddPressed();
  }

  public AddButtonListener(AddCreditCardDetailFragment target) {
    this.fragment = target;
  }
}
