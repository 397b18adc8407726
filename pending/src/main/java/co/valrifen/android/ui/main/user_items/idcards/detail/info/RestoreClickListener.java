/*
 * Forwards clicks to IdCardInfoFragment.onRestoreClicked through a debouncing base class, which
 * ignores taps until the main thread re-enables clicks.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestoreClickListener extends DebouncingOnClickListener {
  public final IdCardInfoFragment fragment;

  public RestoreClickListener(IdCardInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onRestoreClicked();
  }
}
