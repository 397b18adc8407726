/*
 * Forwards a long press on the domain row to onDomainLongClick, returning its boolean so the
 * fragment decides whether the press is consumed.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

public final class DomainLongClickListener implements View.OnLongClickListener {
  public final ADInfoFragment fragment;

  public DomainLongClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onDomainLongClick();
  }
}
