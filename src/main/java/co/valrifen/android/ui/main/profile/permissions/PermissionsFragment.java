/*
 * Shows four permission rows (camera, contacts, location, photo library), each labelled granted or
 * denied, and lets the user tap a row to request what is missing. A tap marks the row granted at
 * once if its permissions are already held; otherwise it sends a request with that row's code, and
 * onRequestPermissionsResult maps the code back to the row. Row updates started here go through
 * the presenter's current view and are skipped while it is null. The presenter is attached after
 * binding in onViewCreated and detached in onDestroyView. onResume re-checks the held permissions
 * each time the screen returns.
 */
package co.valrifen.android.ui.main.profile.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.valrifen.android.MykiApp;

import com.jumpcloud.pwm.android.R;

import androidx.core.content.ContextCompat;

import dagger.internal.Preconditions;

import javax.inject.Inject;

import permissions.PermissionsPresenter;
import permissions.PermissionsView;
import permissions.RequiredPermissions;

import permissions.dispatcher.PermissionUtils;

import app.viewutils.ViewUtilsKtKt;

public class PermissionsFragment extends BaseFragment implements PermissionsView {

  /**
   * Tappable rows; updatePermissionRow disables a row once its permission is granted, so it stops
   * reacting to taps.
   */
  @BindView(R.id.permissions_camera_view) public View cameraView;
  @BindView(R.id.permissions_contacts_view) public View contactsView;
  @BindView(R.id.permissions_location_view) public View locationView;
  @BindView(R.id.permissions_photo_view) public View photoLibView;

  /**
   * State labels; updatePermissionRow sets their text and colour and makes them visible the first
   * time a state is set.
   */
  @BindView(R.id.permissions_camera_state) public TextView cameraStateTextView;
  @BindView(R.id.permissions_contacts_state) public TextView contactsStateTextView;
  @BindView(R.id.permissions_location_state) public TextView locationStateTextView;
  @BindView(R.id.permissions_photo_state) public TextView photoLibStateTextView;

  @BindView(R.id.toolbar) public Toolbar toolbar;

  /**
   * Created directly in onCreate; its view field is the target of every row update started in this
   * fragment.
   */
  @Inject public PermissionsPresenter presenter;

  public Unbinder unbinder;

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final ModuleStub moduleStub = new ModuleStub();
    Preconditions.checkNotNull(moduleStub);
    presenter = Preconditions.checkNotNullFromProvides(new PermissionsPresenter());
  }

  @Override
  public View onCreateView(
    final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.permissions_view, container, false);
  }

  @Override
  public void onDestroyView() {
    // The presenter is detached before the bound views are cleared, in reverse order of the attach
    // that follows binding in onViewCreated.
    presenter.detachView(this);

    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    unbinder = ButterKnife.bind(this, view);

    // Needs the toolbar field filled by bind on the line above.
    ViewUtilsKtKt.setupToolbarOf(this, toolbar, R.color.jcToolbarIconColor);

    // Attached only after binding, so a row update routed to this view finds its rows and labels
    // set.
    presenter.attachView(this);
  }

  @OnClick(R.id.permissions_location_view)
  public void onLocationPermissionRequested() {
    // hasSelfPermissions is true only when every permission in the array is already held.
    // Otherwise request code 12 is sent, which onRequestPermissionsResult maps back to the
    // location row.
    final String[] locationPermissions = RequiredPermissions.LOCATION;
    if (PermissionUtils.hasSelfPermissions(requireActivity(), locationPermissions)) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setLocationPermissionState(true);
      }
    } else {
      askPermissions(12, locationPermissions);
    }
  }

  @Override
  public void setLocationPermissionState(final boolean granted) {
    // Views may only be changed on the main thread, so the row update is handed to runOnUiThread.
    runOnUiThread(() -> updatePermissionRow(locationView, locationStateTextView, granted));
  }

  @OnClick(R.id.permissions_camera_view)
  public void onCameraPermissionRequested() {
    final String[] cameraPermissions = RequiredPermissions.CAMERA;
    if (PermissionUtils.hasSelfPermissions(requireActivity(), cameraPermissions)) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setCameraPermissionState(true);
      }
    } else {
      // Code 10 is the one onRequestPermissionsResult maps to the camera row.
      askPermissions(10, cameraPermissions);
    }
  }

  @Override
  public void setCameraPermissionState(final boolean granted) {
    runOnUiThread(() -> updatePermissionRow(cameraView, cameraStateTextView, granted));
  }

  @OnClick(R.id.permissions_contacts_view)
  public void onContactsPermissionRequested() {
    final String[] contactsPermissions = RequiredPermissions.CONTACTS;
    if (PermissionUtils.hasSelfPermissions(requireActivity(), contactsPermissions)) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setContactsPermissionState(true);
      }
    } else {
      // Code 11 is the one onRequestPermissionsResult maps to the contacts row.
      askPermissions(11, contactsPermissions);
    }
  }

  @Override
  public void setContactsPermissionState(final boolean granted) {
    runOnUiThread(() -> updatePermissionRow(contactsView, contactsStateTextView, granted));
  }

  @OnClick(R.id.permissions_photo_view)
  public void onPhotoLibPermissionRequested() {
    final String[] photoLibPermissions = RequiredPermissions.PHOTO_LIBRARY;
    if (PermissionUtils.hasSelfPermissions(requireActivity(), photoLibPermissions)) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setPhotoLibPermissionState(true);
      }
    } else {
      // Code 13 is the one onRequestPermissionsResult maps to the photo library row.
      askPermissions(13, photoLibPermissions);
    }
  }

  @Override
  public void setPhotoLibPermissionState(final boolean granted) {
    runOnUiThread(() -> updatePermissionRow(photoLibView, photoLibStateTextView, granted));
  }

  @Override
  public void onRequestPermissionsResult(
    final int requestCode,
    @NonNull final String[] permissions,
    @NonNull final int[] grantResults) {
    // Codes 10 to 13 match the rows: camera, contacts, location and photo library; any other code
    // is ignored. verifyPermissions is true only for a non-empty results array where every entry
    // is granted, so a cancelled request with no results marks the row denied.
    switch (requestCode) {
      case 10: {
        final PermissionsView permissionsView = presenter.view;
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (permissionsView != null) {
            permissionsView.setCameraPermissionState(true);
          }
        } else {
          if (permissionsView != null) {
            permissionsView.setCameraPermissionState(false);
          }
        }
        break;
      }
      case 11: {
        final PermissionsView permissionsView = presenter.view;
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (permissionsView != null) {
            permissionsView.setContactsPermissionState(true);
          }
        } else {
          if (permissionsView != null) {
            permissionsView.setContactsPermissionState(false);
          }
        }
        break;
      }
      case 12: {
        final PermissionsView permissionsView = presenter.view;
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (permissionsView != null) {
            permissionsView.setLocationPermissionState(true);
          }
        } else {
          if (permissionsView != null) {
            permissionsView.setLocationPermissionState(false);
          }
        }
        break;
      }
      case 13: {
        final PermissionsView permissionsView = presenter.view;
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (permissionsView != null) {
            permissionsView.setPhotoLibPermissionState(true);
          }
        } else {
          if (permissionsView != null) {
            permissionsView.setPhotoLibPermissionState(false);
          }
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * A granted row is disabled and labelled in the accent colour; a denied row stays enabled so it
   * can be tapped again and is labelled in red. For example, state true gives setEnabled(false)
   * and label_granted.
   */
  public void updatePermissionRow(final View permissionView,
    final TextView stateTextView,
    final boolean state) {
    permissionView.setEnabled(!state);
    stateTextView.setText(getString(state ? R.string.label_granted : R.string.label_denied));
    stateTextView.setTextColor(
      ContextCompat.getColor(requireContext(), state ? R.color.colorAccent : R.color.red));
    stateTextView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so permissions granted elsewhere show when the screen comes back. Only
    // grants are pushed: a row whose permission is missing keeps whatever it last showed.
    final Context context = requireContext();
    // Location counts as granted only when both fine and coarse location are held.
    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
      == PackageManager.PERMISSION_GRANTED
      && ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
      == PackageManager.PERMISSION_GRANTED) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setLocationPermissionState(true);
      }
    }
    if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA")
      == PackageManager.PERMISSION_GRANTED) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setCameraPermissionState(true);
      }
    }
    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS")
      == PackageManager.PERMISSION_GRANTED) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setContactsPermissionState(true);
      }
    }
    // The photo library row follows the write-external-storage permission.
    if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")
      == PackageManager.PERMISSION_GRANTED) {
      final PermissionsView permissionsView = presenter.view;
      if (permissionsView != null) {
        permissionsView.setPhotoLibPermissionState(true);
      }
    }
  }

  public static final class ModuleStub {

  }
}
