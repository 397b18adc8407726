package co.valrifen.android.ui.main.profile;

import viewbinding.DebouncingClickListener;

/**
 * Calls dialog.onCameraClick() from DebouncingClickListener's doClick callback.
 */
public final class CameraClickListener extends DebouncingClickListener {
  public final ImagePickerDialog dialog;

  public CameraClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick() {
    dialog.onCameraClick();
  }
}
