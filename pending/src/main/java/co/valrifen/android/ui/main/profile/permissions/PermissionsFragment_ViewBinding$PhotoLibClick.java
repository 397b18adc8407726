package co.valrifen.android.ui.main.profile.permissions;

import t2.DebouncingClickListener;

public final class PermissionsFragment_ViewBinding$PhotoLibClick extends DebouncingClickListener {

  public final PermissionsFragment fragment;

  public PermissionsFragment_ViewBinding$PhotoLibClick(final PermissionsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.onPhotoLibPermissionRequested();
  }
}
