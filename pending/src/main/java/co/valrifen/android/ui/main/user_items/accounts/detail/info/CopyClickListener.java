package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import viewbinding.DebouncingClickListener;

/**
 * Passes a copy-button click to ADInfoFragment.onCopyClicked() through the doClick hook.
 */
public final class CopyClickListener extends DebouncingClickListener {
  public final ADInfoFragment fragment;

  public CopyClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick() {
    fragment.onCopyClicked();
  }
}
