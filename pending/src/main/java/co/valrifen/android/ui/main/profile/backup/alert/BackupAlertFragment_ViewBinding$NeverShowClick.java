package co.valrifen.android.ui.main.profile.backup.alert;

import t2.DebouncingClickListener;

public final class BackupAlertFragment_ViewBinding$NeverShowClick extends DebouncingClickListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$NeverShowClick(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.onNeverShowClick();
  }
}
