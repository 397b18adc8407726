package co.valrifen.android.ui.main.user_items.accounts.detail.settings.edit_account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for the {@link EditAccountFragment} generate password button.
 */
public final class EditAccountFragment_ViewBinding$GeneratePasswordListener extends DebouncingOnClickListener {

  /**
   * the fragment whose handler is called
   */
  public final EditAccountFragment fragment;

  /**
   * Click listener for the {@link EditAccountFragment} generate password button.
   *
   * @param fragment the fragment whose handler is called
   */
  public EditAccountFragment_ViewBinding$GeneratePasswordListener(EditAccountFragment fragment) {
    // Holds the fragment strongly until unbind removes this listener from the generate-password
    // view.
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View v) {
    // DebouncingClickListener calls doClick. It only forwards to the fragment's password handler.
    this.fragment.onGeneratePasswordPressed();
  }
}
