/*
 * Set by the view binding as the back button's click listener, and it holds the fragment until
 * unbind removes it.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a debounced back-button click to the fragment's onBackPressed.
 */
public final class BackButtonListener extends DebouncingOnClickListener {
  public final AddCreditCardDetailFragment fragment;

  @Override
  public final void doClick(View v) {
    // The fragment clears focus and then asks its activity to go back.
    fragment.onBackPressed();
  }

  public BackButtonListener(AddCreditCardDetailFragment target) {
    this.fragment = target;
  }
}
