/*
 * Sends a delete click to the fragment's deleteNote; the fragment reference is fixed at
 * construction, and the debouncing base class invokes doClick.
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteClickListener extends DebouncingOnClickListener {
  public final NoteDetailFragment fragment;

  public DeleteClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.deleteNote();
  }
}
