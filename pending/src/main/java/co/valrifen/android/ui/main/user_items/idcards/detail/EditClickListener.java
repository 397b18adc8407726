package co.valrifen.android.ui.main.user_items.idcards.detail;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a click on the edit button to the fragment's onEdit().
 */
public final class EditClickListener extends DebouncingClickListener {
  public final IdCardDetailFragment fragment;

  public EditClickListener(IdCardDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick() {
    fragment.onEdit();
  }
}
