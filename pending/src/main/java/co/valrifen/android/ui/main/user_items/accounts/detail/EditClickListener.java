/*
 * Forwards a debounced click on the account detail edit button to the fragment's onEdit, ignoring
 * repeats while the debouncer is disabled.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {
  public final AccountDetailFragment fragment;

  public EditClickListener(AccountDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onEdit();
  }
}
