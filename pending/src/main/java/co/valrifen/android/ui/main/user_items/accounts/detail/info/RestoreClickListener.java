/*
 * Forwards a debounced click on the restore button to the info fragment's onRestoreClicked, so
 * rapid repeat taps do not call it twice.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestoreClickListener extends DebouncingOnClickListener {
  public final ADInfoFragment fragment;

  public RestoreClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onRestoreClicked();
  }
}
