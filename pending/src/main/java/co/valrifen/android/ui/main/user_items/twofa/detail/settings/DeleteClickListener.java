/*
 * Click handler that passes a tap on the delete button to the fragment's onDeleteClick, using
 * ButterKnife's debouncing base class to drop rapid repeat taps.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
  public final TwofaSettingsFragment target;

  public DeleteClickListener(TwofaSettingsFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onDeleteClick();
  }
}
