/*
 * Attaches a debounced click listener to each of the dialog's three buttons (camera, gallery and
 * cancel), each forwarding to the matching dialog method. It keeps the views so that unbind can
 * detach them.
 */
package co.valrifen.android.ui.main.profile;

import android.view.View;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class ImagePickerDialog_ViewBinding implements Unbinder {
  public ImagePickerDialog target;

  public View cameraClickView;

  public View galleryClickView;

  public View cancelClickView;

  public ImagePickerDialog_ViewBinding(final ImagePickerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if a button is absent and names the handler method, so
    // setOnClickListener never receives null.
    view = Utils.findRequiredView(source, R.id.image_picker_camera_btn, "method 'onCameraClick'");
    cameraClickView = view;
    view.setOnClickListener(new CameraClickListener(target));
    view = Utils.findRequiredView(source, R.id.image_picker_gallery_btn, "method 'onGalleryClick'");
    galleryClickView = view;
    view.setOnClickListener(new GalleryClickListener(target));
    view = Utils.findRequiredView(source, R.id.image_picker_cancel_btn, "method 'onCancel'");
    cancelClickView = view;
    view.setOnClickListener(new CancelClickListener(target));
  }

  @Override
  public final void unbind() {
    // The target check makes a second unbind throw before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cameraClickView.setOnClickListener(null);
    cameraClickView = null;
    galleryClickView.setOnClickListener(null);
    galleryClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
