/*
 * Installed on the gender picker layout by EditIdentityFragment_ViewBinding; the fragment
 * reference lasts until unbind() clears that view's listener.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a gender picker click to EditIdentityFragment.onGenderPressed().
 */
public final class GenderClickListener extends DebouncingOnClickListener {
  public final EditIdentityFragment fragment;

  public GenderClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // The clicked view is ignored.
    fragment.onGenderPressed();
  }
}
