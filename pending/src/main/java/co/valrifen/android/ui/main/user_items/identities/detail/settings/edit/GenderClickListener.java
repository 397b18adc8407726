package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import viewbinding.BindingClickListener;

/**
 * Routes a gender picker click to EditIdentityFragment.onGenderPressed().
 */
public final class GenderClickListener extends BindingClickListener {
  public final EditIdentityFragment fragment;

  public GenderClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.onGenderPressed();
  }
}
