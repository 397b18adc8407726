package co.valrifen.android.ui.main.user_items.accounts.detail;

import viewbinding.DebouncingClickListener;

/**
 * Passes an edit-button click to AccountDetailFragment.onEdit() through DebouncingClickListener's
 * doClick hook.
 */
public final class EditClickListener extends DebouncingClickListener {
  public final AccountDetailFragment fragment;

  public EditClickListener(AccountDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onEdit();
  }
}
