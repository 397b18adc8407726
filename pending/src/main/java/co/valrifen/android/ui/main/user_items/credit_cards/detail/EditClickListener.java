package co.valrifen.android.ui.main.user_items.credit_cards.detail;

import t2.DebouncingClickListener;

/**
 * Forwards edit-button clicks to the fragment's onEdit.
 */
public final class EditClickListener extends DebouncingClickListener {

  public final CreditCardDetailFragment fragment;

  public EditClickListener(CreditCardDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a() {
    fragment.onEdit();
  }
}
