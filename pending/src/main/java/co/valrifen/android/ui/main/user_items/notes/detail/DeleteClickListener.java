package co.valrifen.android.ui.main.user_items.notes.detail;

import viewbinding.BindingClickListener;

/**
 * Routes a delete button click to NoteDetailFragment.deleteNote().
 */
public final class DeleteClickListener extends BindingClickListener {
  public final NoteDetailFragment fragment;

  public DeleteClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.deleteNote();
  }
}
