package co.valrifen.android.ui.main.user_items.notes.detail;

import viewbinding.BindingClickListener;

/**
 * Routes a restore button click to NoteDetailFragment.restoreBtnClicked().
 */
public final class RestoreClickListener extends BindingClickListener {
  public final NoteDetailFragment fragment;

  public RestoreClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.restoreBtnClicked();
  }
}
