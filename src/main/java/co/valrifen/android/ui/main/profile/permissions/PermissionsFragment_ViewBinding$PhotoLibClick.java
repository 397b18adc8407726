/*
 * Click listener for the photo library row that forwards accepted clicks to
 * onPhotoLibPermissionRequested. Its base class drops clicks that arrive too close together.
 */
package co.valrifen.android.ui.main.profile.permissions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PermissionsFragment_ViewBinding$PhotoLibClick extends DebouncingOnClickListener {

  public final PermissionsFragment fragment;

  public PermissionsFragment_ViewBinding$PhotoLibClick(final PermissionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onPhotoLibPermissionRequested();
  }
}
