/*
 * Forwards a debounced click to the info fragment's onCopyClicked; because it holds the fragment,
 * the binding detaches it on unbind.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CopyClickListener extends DebouncingOnClickListener {
  public final ADInfoFragment fragment;

  public CopyClickListener(ADInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    fragment.onCopyClicked();
  }
}
