package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import viewbinding.BindingClickListener;

/**
 * Routes a country picker click to EditIdentityFragment.addCountryPressed().
 */
public final class CountryClickListener extends BindingClickListener {
  public final EditIdentityFragment fragment;

  public CountryClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClicked() {
    fragment.addCountryPressed();
  }
}
