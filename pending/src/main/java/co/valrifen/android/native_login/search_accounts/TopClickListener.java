/*
 * Forwards clicks on the bound count header to the fragment's onTopClick. The debouncing base
 * class filters rapid repeat clicks before doClick runs.
 */
package co.valrifen.android.native_login.search_accounts;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TopClickListener extends DebouncingOnClickListener {

  public final SearchAccountsFragment target;

  public TopClickListener(final SearchAccountsFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View v) {
    target.onTopClick();
  }
}
