package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import t2.DebouncingClickListener;

/**
 * Forwards debounced clicks on the add button to the fragment's onAddPressed.
 */
public final class AddPressedListener extends DebouncingClickListener {
  public final AddAccountDetailFragment fragment;

  public AddPressedListener(AddAccountDetailFragment finder) {
    fragment = finder;
  }

  @Override
  public final void onDebouncedClick() {
    fragment.onAddPressed();
  }
}
