/*
 * Forwards a click on the update-folder button to the fragment's handler, with the debouncing base
 * class suppressing rapid repeat clicks.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UpdateFolderClickListener extends DebouncingOnClickListener {
  public final TwofaInfoFragment fragment;

  public UpdateFolderClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onUpdateFolderClick();
  }
}
