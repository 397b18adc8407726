package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a click on the update-folder button to the fragment's onUpdateFolderClick().
 */
public final class UpdateFolderClickListener extends DebouncingClickListener {
  public final IdCardInfoFragment fragment;

  public UpdateFolderClickListener(IdCardInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick() {
    fragment.onUpdateFolderClick();
  }
}
