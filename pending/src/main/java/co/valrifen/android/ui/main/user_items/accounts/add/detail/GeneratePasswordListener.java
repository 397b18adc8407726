package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import t2.DebouncingClickListener;

/**
 * Forwards debounced clicks to the fragment's onGeneratePasswordPressed and holds the fragment
 * until the listener is detached.
 */
public final class GeneratePasswordListener extends DebouncingClickListener {
  public final AddAccountDetailFragment fragment;

  public GeneratePasswordListener(AddAccountDetailFragment finder) {
    fragment = finder;
  }

  @Override
  public final void onDebouncedClick() {
    fragment.onGeneratePasswordPressed();
  }
}
