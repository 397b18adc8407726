/*
 * Relays a debounced click on the image picker's cancel button to the held dialog's onCancel
 * method.
 */
package co.valrifen.android.ui.main.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelClickListener extends DebouncingOnClickListener {
  public final ImagePickerDialog dialog;

  public CancelClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onCancel();
  }
}
