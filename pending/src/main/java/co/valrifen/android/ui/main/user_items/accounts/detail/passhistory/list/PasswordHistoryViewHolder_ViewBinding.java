/*
 * Connects a PasswordHistoryViewHolder to its row: the constructor finds the value, timestamp and
 * restore views in source by id and casts each into the matching field, keeping the holder as
 * target. a() clears those fields and target, and target serves as the guard against clearing
 * twice.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.passhistory.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class PasswordHistoryViewHolder_ViewBinding implements Unbinder {
  public PasswordHistoryViewHolder target;

  public PasswordHistoryViewHolder_ViewBinding(PasswordHistoryViewHolder target,
      View source) {
    this.target = target;

    target.passwordValue = Utils.castView(source.findViewById(R.id.pass_value), R.id.pass_value,
        "field 'passwordValue'", TextView.class);
    target.passwordTimeStamp = Utils.castView(source.findViewById(R.id.time_updated), R.id.time_updated,
        "field 'passwordTimeStamp'", TextView.class);
    target.restore = Utils.castView(source.findViewById(R.id.restore_password_btn), R.id.restore_password_btn,
        "field 'restore'", TextView.class);
  }

  @Override
  public final void a() {
    PasswordHistoryViewHolder target = this.target;
    // A second call finds target already null and throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordValue = null;
    target.passwordTimeStamp = null;
    target.restore = null;
  }
}
