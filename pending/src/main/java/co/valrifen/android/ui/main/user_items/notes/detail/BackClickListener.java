/*
 * Sends a back-view click to the fragment's backPressed; the DebouncingOnClickListener base calls
 * doClick, filtering rapid repeated clicks first.
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final NoteDetailFragment fragment;

  public BackClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.backPressed();
  }
}
