/*
 * Connects a PermissionsFragment to its inflated layout and later undoes it. The constructor fills
 * the fragment's toolbar, four row views and four state labels. It puts one click listener on each
 * row and keeps the rows in root fields. unbind clears those nine fragment fields, removes the
 * four listeners and may run only once per binding.
 */
package co.valrifen.android.ui.main.profile.permissions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class PermissionsFragment_ViewBinding implements Unbinder {

  public PermissionsFragment target;

  public View locationRoot;

  public View cameraRoot;

  public View contactsRoot;

  public View photoLibRoot;

  @UiThread
  public PermissionsFragment_ViewBinding(final PermissionsFragment target, final View source) {
    this.target = target;

    View view;
    // The toolbar and the state labels are looked up without a required check
    target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar,
      "field 'toolbar'", Toolbar.class);
    // Rows are required: findRequiredView throws if the id is absent and names the click handler
    // in its message.
    view = Utils.findRequiredView(source, R.id.permissions_location_view,
      "method 'onLocationPermissionRequested'");
    target.locationView = view;
    // The same view goes into the fragment field and a root field. unbind nulls the fragment field
    // first and then uses the root to remove the listener.
    locationRoot = view;
    view.setOnClickListener(new PermissionsFragment_ViewBinding$LocationClick(target));
    target.locationStateTextView = Utils.castView(source.findViewById(R.id.permissions_location_state),
      R.id.permissions_location_state, "field 'locationStateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permissions_camera_view,
      "method 'onCameraPermissionRequested'");
    target.cameraView = view;
    cameraRoot = view;
    view.setOnClickListener(new PermissionsFragment_ViewBinding$CameraClick(target));
    target.cameraStateTextView = Utils.castView(source.findViewById(R.id.permissions_camera_state),
      R.id.permissions_camera_state, "field 'cameraStateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permissions_contacts_view,
      "method 'onContactsPermissionRequested'");
    target.contactsView = view;
    contactsRoot = view;
    view.setOnClickListener(new PermissionsFragment_ViewBinding$ContactsClick(target));
    target.contactsStateTextView = Utils.castView(source.findViewById(R.id.permissions_contacts_state),
      R.id.permissions_contacts_state, "field 'contactsStateTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.permissions_photo_view,
      "method 'onPhotoLibPermissionRequested'");
    target.photoLibView = view;
    photoLibRoot = view;
    view.setOnClickListener(new PermissionsFragment_ViewBinding$PhotoLibClick(target));
    // Each label lookup follows its row, so the rows and labels are filled in pairs in the order
    // location, camera, contacts, photo library.
    target.photoLibStateTextView = Utils.castView(source.findViewById(R.id.permissions_photo_state),
      R.id.permissions_photo_state, "field 'photoLibStateTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    PermissionsFragment target = this.target;
    // The first call nulls target, so a second unbind throws here instead of clearing fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Fragment fields are cleared first; the click listeners are then removed through the root
    // fields, which hold their own references to the rows.
    target.toolbar = null;
    target.locationView = null;
    target.locationStateTextView = null;
    target.cameraView = null;
    target.cameraStateTextView = null;
    target.contactsView = null;
    target.contactsStateTextView = null;
    target.photoLibView = null;
    target.photoLibStateTextView = null;

    locationRoot.setOnClickListener(null);
    locationRoot = null;

    cameraRoot.setOnClickListener(null);
    cameraRoot = null;

    contactsRoot.setOnClickListener(null);
    contactsRoot = null;

    photoLibRoot.setOnClickListener(null);
    photoLibRoot = null;
  }
}
