/*
 * Attached by EditIdentityFragment_ViewBinding to the country picker layout, not to the
 * countryTextView label beside it, and removed again by its unbind().
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a country picker click to EditIdentityFragment.addCountryPressed().
 */
public final class CountryClickListener extends DebouncingOnClickListener {
  public final EditIdentityFragment fragment;

  public CountryClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // Invoked from the base class's onClick, which skips rapid repeat clicks.
    fragment.addCountryPressed();
  }
}
