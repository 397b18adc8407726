package co.valrifen.android.native_login.search_accounts;

import t2.DebouncingClickListener;

/**
 * Forwards taps on the count header, filtered by DebouncingClickListener, to onTopClick.
 */
public final class TopClickListener extends DebouncingClickListener {

  public final SearchAccountsFragment target;

  public TopClickListener(final SearchAccountsFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick() {
    target.onTopClick();
  }
}
