package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import viewbinding.DebouncingClickListener;

/**
 * Passes a folder update click to ADInfoFragment.onUpdateFolderClick() through the doClick hook.
 */
public final class UpdateFolderClickListener extends DebouncingClickListener {
  public final ADInfoFragment fragment;

  public UpdateFolderClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onUpdateFolderClick();
  }
}
