/*
 * Forwards the delete button's click to the fragment's onDeleteClick. DebouncingOnClickListener
 * passes it on only when no other click was handled just before, so rapid repeat taps open one
 * dialog.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DeleteClickListener extends DebouncingOnClickListener {
  private final IdentitySettingsFragment fragment;

  DeleteClickListener(final IdentitySettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onDeleteClick();
  }
}
