package co.valrifen.android.ui.main.profile.backup.alert;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import t2.Utils;

public final class BackupAlertFragment_ViewBinding$BackupTouchListener implements View.OnTouchListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$BackupTouchListener(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    // Passes the handler's result through; it is always false, so the view's own click handling
    // still runs.
    return fragment
      .buttonsTouched((Button) Utils.a(Button.class, view, "buttonsTouched"), event);
  }
}
