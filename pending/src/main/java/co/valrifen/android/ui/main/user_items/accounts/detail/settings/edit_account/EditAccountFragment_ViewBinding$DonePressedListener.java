package co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the {@link EditAccountFragment} done button.
 */
public final class EditAccountFragment_ViewBinding$DonePressedListener extends DebouncingOnClickListener {

  /**
   * the fragment whose handler is called
   */
  public final EditAccountFragment fragment;

  /**
   * Click listener for the {@link EditAccountFragment} done button.
   *
   * @param fragment the fragment whose handler is called
   */
  public EditAccountFragment_ViewBinding$DonePressedListener(EditAccountFragment fragment) {
    // Holds the fragment strongly until unbind removes this listener from the done button.
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // DebouncingClickListener calls doClick. It only forwards to the fragment.
    this.fragment.onDonePressed();
  }
}
