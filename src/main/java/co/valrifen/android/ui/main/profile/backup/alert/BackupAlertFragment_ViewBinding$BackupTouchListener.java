/*
 * Touch listener for the backup button. It casts the touched view to Button, passes it with the
 * event to buttonsTouched and returns that result, and false lets normal click handling go on.
 */
package co.valrifen.android.ui.main.profile.backup.alert;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

public final class BackupAlertFragment_ViewBinding$BackupTouchListener implements View.OnTouchListener {

  public final BackupAlertFragment fragment;

  public BackupAlertFragment_ViewBinding$BackupTouchListener(final BackupAlertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    // castParam throws IllegalStateException, naming both methods, if the view is not a Button.
    return fragment
      .buttonsTouched((Button) Utils.castParam(view, "onTouch", 0, "buttonsTouched", 0, Button.class), event);
  }
}
