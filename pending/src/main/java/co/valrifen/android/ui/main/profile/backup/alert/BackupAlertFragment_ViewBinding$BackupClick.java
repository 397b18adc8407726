package co.valrifen.android.ui.main.profile.backup.alert;

import t2.DebouncingClickListener;

public final class BackupAlertFragment_ViewBinding$BackupClick extends DebouncingClickListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$BackupClick(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Forwards the click to onBackup, which opens the extension screen.
   */
  @Override
  public void a() {
    fragment.onBackup();
  }
}
