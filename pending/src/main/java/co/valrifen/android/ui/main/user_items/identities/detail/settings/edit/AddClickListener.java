/*
 * Created by EditIdentityFragment_ViewBinding for the edit_identity_tv view; its unbind() removes
 * this listener, which drops the listener's reference to the fragment.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the add view to EditIdentityFragment.onAddPressed().
 */
public final class AddClickListener extends DebouncingOnClickListener {
  public final EditIdentityFragment fragment;

  public AddClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // The clicked view v is ignored; the fragment handler takes no arguments.
    fragment.onAddPressed();
  }
}
