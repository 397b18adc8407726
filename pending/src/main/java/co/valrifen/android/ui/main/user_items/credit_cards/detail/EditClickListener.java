/*
 * Sends a debounced click to CreditCardDetailFragment.onEdit, so rapid repeated taps on the bound
 * view run it only once.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {

  public final CreditCardDetailFragment fragment;

  public EditClickListener(CreditCardDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onEdit();
  }
}
