package co.valrifen.android.ui.main.user_items.change_ownership;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangeOwnershipDialog_ViewBinding$CancelClickListener extends DebouncingOnClickListener {

  /**
   * the dialog whose handler is called
   */
  public final ChangeOwnershipDialog dialog;

  /**
   * Click listener for the {@link ChangeOwnershipDialog} cancel button.
   *
   * @param dialog the dialog whose handler is called
   */
  public ChangeOwnershipDialog_ViewBinding$CancelClickListener(ChangeOwnershipDialog dialog) {
    // Holds the dialog until unbind removes this listener from the cancel button.
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    // Called from DebouncingClickListener. It only forwards to the dialog.
    this.dialog.onCancelClick();
  }
}
