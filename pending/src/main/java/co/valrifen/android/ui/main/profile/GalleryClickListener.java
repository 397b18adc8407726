/*
 * Routes gallery-button taps to the dialog; ImagePickerDialog_ViewBinding installs it, and its
 * unbind removes it.
 */
package co.valrifen.android.ui.main.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Calls dialog.onGalleryClick() from DebouncingClickListener's doClick callback.
 */
public final class GalleryClickListener extends DebouncingOnClickListener {
  /**
   * Through this field the button keeps the dialog reachable until unbind clears the listener.
   */
  public final ImagePickerDialog dialog;

  public GalleryClickListener(ImagePickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void doClick(View v) {
    dialog.onGalleryClick();
  }
}
