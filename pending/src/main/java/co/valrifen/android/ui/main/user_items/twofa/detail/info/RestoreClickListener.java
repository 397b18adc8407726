/*
 * Sends a click on the restore button to the fragment's restore handler, with the debouncing base
 * class filtering out rapid repeat clicks.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestoreClickListener extends DebouncingOnClickListener {
  public final TwofaInfoFragment fragment;

  public RestoreClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onRestoreClicked();
  }
}
