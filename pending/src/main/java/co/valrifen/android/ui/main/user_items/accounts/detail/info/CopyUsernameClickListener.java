/*
 * Forwards a debounced click to the info fragment's onUsernameCopyClicked, so quick repeated taps
 * reach the handler only once while debouncing.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CopyUsernameClickListener extends DebouncingOnClickListener {
  public final ADInfoFragment fragment;

  public CopyUsernameClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onUsernameCopyClicked();
  }
}
