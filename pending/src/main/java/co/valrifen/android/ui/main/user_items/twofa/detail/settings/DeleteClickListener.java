package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import t2.DebouncingClickListener;

/**
 * Forwards debounced taps on the delete button to onDeleteClick.
 */
public final class DeleteClickListener extends DebouncingClickListener {
  public final TwofaSettingsFragment target;

  public DeleteClickListener(TwofaSettingsFragment target) {
    this.target = target;
  }

  @Override
  public void doClick() {
    target.onDeleteClick();
  }
}
