package co.valrifen.android.ui.main.profile;

import viewbinding.DebouncingClickListener;

/**
 * Calls dialog.onGalleryClick() from DebouncingClickListener's doClick callback.
 */
public final class GalleryClickListener extends DebouncingClickListener {
  public final ImagePickerDialog dialog;

  public GalleryClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick() {
    dialog.onGalleryClick();
  }
}
