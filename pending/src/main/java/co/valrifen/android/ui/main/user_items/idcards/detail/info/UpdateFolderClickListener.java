/*
 * Forwards clicks to IdCardInfoFragment.onUpdateFolderClick through a debouncing base class, which
 * ignores taps until the main thread re-enables clicks.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UpdateFolderClickListener extends DebouncingOnClickListener {
  public final IdCardInfoFragment fragment;

  public UpdateFolderClickListener(IdCardInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onUpdateFolderClick();
  }
}
