/*
 * Debounced click listener for the add button: ButterKnife's DebouncingOnClickListener drops rapid
 * repeat clicks, and each click it accepts calls onAddPressed on the stored fragment.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddPressedListener extends DebouncingOnClickListener {
  public final AddAccountDetailFragment fragment;

  public AddPressedListener(AddAccountDetailFragment finder) {
    fragment = finder;
  }

  @Override
  public final void doClick(View v) {
    fragment.onAddPressed();
  }
}
