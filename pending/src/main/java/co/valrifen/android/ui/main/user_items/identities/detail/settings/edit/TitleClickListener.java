/*
 * Installed on the title picker layout, whose label is bound separately as titleTextView; unbind()
 * removes this listener again.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a title picker click to EditIdentityFragment.onTitlePressed().
 */
public final class TitleClickListener extends DebouncingOnClickListener {
  public final EditIdentityFragment fragment;

  public TitleClickListener(EditIdentityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // Called once for each click that the base class lets through.
    fragment.onTitlePressed();
  }
}
