package co.valrifen.android.ui.main.user_items.notes.detail;

import viewbinding.BindingClickListener;

/**
 * Routes a save button click to NoteDetailFragment.onSavedPressed().
 */
public final class SaveClickListener extends BindingClickListener {
  public final NoteDetailFragment fragment;

  public SaveClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.onSavedPressed();
  }
}
