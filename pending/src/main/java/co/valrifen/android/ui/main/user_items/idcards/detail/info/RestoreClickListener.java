package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a click on the restore button to the fragment's onRestoreClicked().
 */
public final class RestoreClickListener extends DebouncingClickListener {
  public final IdCardInfoFragment fragment;

  public RestoreClickListener(IdCardInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick() {
    fragment.onRestoreClicked();
  }
}
