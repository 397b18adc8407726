/*
 * Debounced click listener for the generate-password button: each click that
 * DebouncingOnClickListener lets through calls onGeneratePasswordPressed on the fragment given to
 * the constructor, and the clicked view is ignored.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GeneratePasswordListener extends DebouncingOnClickListener {
  public final AddAccountDetailFragment fragment;

  public GeneratePasswordListener(AddAccountDetailFragment finder) {
    fragment = finder;
  }

  @Override
  public final void doClick(View v) {
    fragment.onGeneratePasswordPressed();
  }
}
