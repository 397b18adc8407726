package co.valrifen.android.ui.lock_screen;

import viewbinding.DebouncingClickListener;

/**
 * Calls fragment.onBackSpaceClicked() from DebouncingClickListener's doClick callback.
 */
public final class BackSpaceClickListener extends DebouncingClickListener {
  public final LockScreenFragment fragment;

  public BackSpaceClickListener(LockScreenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onBackSpaceClicked();
  }
}
