/*
 * Sends a restore click to the fragment's restoreBtnClicked, through the DebouncingOnClickListener
 * base that invokes doClick once clicks pass its debouncing.
 */
package co.valrifen.android.ui.main.user_items.notes.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestoreClickListener extends DebouncingOnClickListener {
  public final NoteDetailFragment fragment;

  public RestoreClickListener(NoteDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.restoreBtnClicked();
  }
}
