/*
 * ButterKnife.bind finds this binder by the activity's class name plus _ViewBinding. Its
 * constructor fills body from the view tree, and unbind clears it.
 */
package co.valrifen.android;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class FailActivity_ViewBinding implements Unbinder {
  public FailActivity target;

  public FailActivity_ViewBinding(FailActivity target, View source) {
    this.target = target;

    target.body = Utils.findRequiredViewAsType(source.findViewById(R.id.fail_body_view), R.id.fail_body_view, "field 'body'", TextView.class);
  }

  @Override
  public final void unbind() {
    FailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.body = null;
  }
}
