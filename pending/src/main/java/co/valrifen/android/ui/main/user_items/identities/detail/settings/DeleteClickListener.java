package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import t2.DebouncingClickListener;

/**
 * Forwards debounced clicks on the delete button to the fragment's onDeleteClick.
 */
final class DeleteClickListener extends DebouncingClickListener {
  private final IdentitySettingsFragment fragment;

  DeleteClickListener(final IdentitySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.onDeleteClick();
  }
}
