/*
 * Forwards a long press on the username row to onUserNameLongClick and returns its boolean, which
 * marks the press consumed or not.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

public final class UsernameLongClickListener implements View.OnLongClickListener {
  public final ADInfoFragment fragment;

  public UsernameLongClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onUserNameLongClick();
  }
}
