/*
 * Adapts a debounced view click into a call to the held lock screen fragment's onBackSpaceClicked
 * handler, and keeps no other state.
 */
package co.valrifen.android.ui.lock_screen;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackSpaceClickListener extends DebouncingOnClickListener {
  public final LockScreenFragment fragment;

  public BackSpaceClickListener(LockScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onBackSpaceClicked();
  }
}
