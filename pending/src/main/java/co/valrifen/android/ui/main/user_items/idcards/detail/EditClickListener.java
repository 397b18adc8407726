/*
 * Forwards clicks to IdCardDetailFragment.onEdit through a debouncing base class, which ignores
 * clicks until the main thread re-enables them.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {
  public final IdCardDetailFragment fragment;

  public EditClickListener(IdCardDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onEdit();
  }
}
