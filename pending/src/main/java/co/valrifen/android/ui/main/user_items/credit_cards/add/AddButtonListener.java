/*
 * Set by the view binding as the add button's click listener, and it holds the fragment until
 * unbind removes it.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced add-button click to the fragment's onAddPressed.
 */
public final class AddButtonListener extends DebouncingOnClickListener {
  public final AddCreditCardDetailFragment fragment;

  @Override
  public final void doClick(View v) {
    // The fragment checks permission first, then hands the form values to its presenter.
    fragment.onAddPressed();
  }

  public AddButtonListener(AddCreditCardDetailFragment target) {
    this.fragment = target;
  }
}
