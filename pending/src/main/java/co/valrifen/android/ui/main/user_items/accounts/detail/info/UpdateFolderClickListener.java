/*
 * Forwards a debounced click on the update-folder button to onUpdateFolderClick, so a quick double
 * tap triggers the handler only once.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UpdateFolderClickListener extends DebouncingOnClickListener {
  public final ADInfoFragment fragment;

  public UpdateFolderClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onUpdateFolderClick();
  }
}
