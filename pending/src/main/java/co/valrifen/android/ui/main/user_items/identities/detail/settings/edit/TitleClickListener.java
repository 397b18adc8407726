package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import viewbinding.BindingClickListener;

/**
 * Routes a title picker click to EditIdentityFragment.onTitlePressed().
 */
public final class TitleClickListener extends BindingClickListener {
  public final EditIdentityFragment fragment;

  public TitleClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.onTitlePressed();
  }
}
