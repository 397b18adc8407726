package co.valrifen.android.ui.main.profile;

import viewbinding.DebouncingClickListener;

/**
 * Calls dialog.onCancel() from DebouncingClickListener's doClick callback.
 */
public final class CancelClickListener extends DebouncingClickListener {
  public final ImagePickerDialog dialog;

  public CancelClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick() {
    dialog.onCancel();
  }
}
