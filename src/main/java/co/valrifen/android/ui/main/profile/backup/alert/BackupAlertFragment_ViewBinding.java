/*
 * Connects a BackupAlertFragment to its inflated layout. The constructor looks up three required
 * buttons, stores the backup button in the fragment and installs a click listener on each, plus a
 * touch listener on the backup button. unbind reverses all of this and may run only once per
 * binding.
 */
package co.valrifen.android.ui.main.profile.backup.alert;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class BackupAlertFragment_ViewBinding implements Unbinder {

  public BackupAlertFragment target;

  public View backupButtonRoot;

  public View neverShowRoot;

  public View skipRoot;

  @UiThread
  public BackupAlertFragment_ViewBinding(final BackupAlertFragment target, final View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the string names the handlers that needed it,
    // for that error message.
    view = Utils.findRequiredView(source, R.id.backup_alert_backup_btn,
      "method 'onBackup' and method 'buttonsTouched'");
    target.backupButton = Utils.castView(view, R.id.backup_alert_backup_btn, "field 'backupButton'",
      Button.class);
    // Root fields keep each view, so unbind can still remove the listeners after the fragment's
    // field has been cleared.
    backupButtonRoot = view;
    view.setOnClickListener(new BackupAlertFragment_ViewBinding$BackupClick(target));
    view.setOnTouchListener(new BackupAlertFragment_ViewBinding$BackupTouchListener(target));
    view = Utils.findRequiredView(source, R.id.backup_alert_never_show_btn, "method 'onNeverShowClick'");
    neverShowRoot = view;
    view.setOnClickListener(new BackupAlertFragment_ViewBinding$NeverShowClick(target));
    view = Utils.findRequiredView(source, R.id.backup_alert_skip_btn, "method 'onSkip'");
    skipRoot = view;
    view.setOnClickListener(new BackupAlertFragment_ViewBinding$SkipClick(target));
  }

  @CallSuper
  @Override
  public void unbind() {
    BackupAlertFragment target = this.target;
    // The first call nulls target, so a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backupButton = null;

    backupButtonRoot.setOnClickListener(null);
    backupButtonRoot.setOnTouchListener(null);
    backupButtonRoot = null;

    neverShowRoot.setOnClickListener(null);
    neverShowRoot = null;

    skipRoot.setOnClickListener(null);
    skipRoot = null;
  }
}
