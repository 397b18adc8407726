/*
 * Attached by NoteDetailFragment_ViewBinding to the same view it binds as saveBtn, and removed
 * from that view again by unbind().
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a save button click to NoteDetailFragment.onSavedPressed().
 */
public final class SaveClickListener extends DebouncingOnClickListener {
  public final NoteDetailFragment fragment;

  public SaveClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // The view argument is unused.
    fragment.onSavedPressed();
  }
}
