package co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the {@link EditAccountFragment} back button.
 */
public final class EditAccountFragment_ViewBinding$BackPressedListener extends DebouncingOnClickListener {

  /**
   * the fragment whose handler is called
   */
  public final EditAccountFragment fragment;

  /**
   * Click listener for the {@link EditAccountFragment} back button.
   *
   * @param fragment the fragment whose handler is called
   */
  public EditAccountFragment_ViewBinding$BackPressedListener(EditAccountFragment fragment) {
    // Holds the fragment strongly until unbind removes this listener from the back button.
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // DebouncingClickListener calls doClick. It only forwards to the fragment.
    this.fragment.onBackPressed();
  }
}
