package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import viewbinding.DebouncingClickListener;

/**
 * Passes a username copy click to ADInfoFragment.onUsernameCopyClicked() through the doClick hook.
 */
public final class CopyUsernameClickListener extends DebouncingClickListener {
  public final ADInfoFragment fragment;

  public CopyUsernameClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onUsernameCopyClicked();
  }
}
