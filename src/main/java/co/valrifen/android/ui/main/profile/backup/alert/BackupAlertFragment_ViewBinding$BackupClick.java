/*
 * Click listener for the backup button that forwards each click it accepts to the fragment's
 * onBackup. Its base class drops clicks that arrive too close together.
 */
package co.valrifen.android.ui.main.profile.backup.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackupAlertFragment_ViewBinding$BackupClick extends DebouncingOnClickListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$BackupClick(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onBackup();
  }
}
