package co.valrifen.android.ui.main.user_items.credit_cards.add;

import t2.DebouncingClickListener;

/**
 * Routes a debounced back-button click to the fragment's onBackPressed.
 */
public final class BackButtonListener extends DebouncingClickListener {
  public final AddCreditCardDetailFragment fragment;

  @Override
  public final void a() {
    fragment.onBackPressed();
  }

  public BackButtonListener(AddCreditCardDetailFragment target) {
    this.fragment = target;
  }
}
