package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import viewbinding.BindingClickListener;

/**
 * Routes a click on the add view to EditIdentityFragment.onAddPressed().
 */
public final class AddClickListener extends BindingClickListener {
  public final EditIdentityFragment fragment;

  public AddClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.onAddPressed();
  }
}
