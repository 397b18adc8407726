/*
 * Click listener for the never-show button that forwards accepted clicks to onNeverShowClick. Its
 * base class drops clicks that arrive too close together.
 */
package co.valrifen.android.ui.main.profile.backup.alert;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackupAlertFragment_ViewBinding$NeverShowClick extends DebouncingOnClickListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$NeverShowClick(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onNeverShowClick();
  }
}
