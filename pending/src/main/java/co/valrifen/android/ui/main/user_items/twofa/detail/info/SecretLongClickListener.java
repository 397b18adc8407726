/*
 * Hands a long-press on the secret row to the fragment and returns what it reports, which decides
 * whether Android treats the press as consumed.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.info;

import android.view.View;

public final class SecretLongClickListener implements View.OnLongClickListener {
  public final TwofaInfoFragment fragment;

  public SecretLongClickListener(TwofaInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onLongClick(View view) {
    return fragment.onSecretLongClick();
  }
}
