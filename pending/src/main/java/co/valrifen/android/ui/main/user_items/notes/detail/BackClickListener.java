package co.valrifen.android.ui.main.user_items.notes.detail;

import viewbinding.BindingClickListener;

/**
 * Routes a back button click to NoteDetailFragment.backPressed().
 */
public final class BackClickListener extends BindingClickListener {
  public final NoteDetailFragment fragment;

  public BackClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.backPressed();
  }
}
