/*
 * Binds the Done button of AppAutoLoginDoneFragment: the constructor finds the required view,
 * stores it as a Button in doneButton, and attaches click and touch listeners that call back into
 * the fragment. unbind clears these references in reverse.
 */
package co.valrifen.android.native_login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class AppAutoLoginDoneFragment_ViewBinding implements Unbinder {
  public AppAutoLoginDoneFragment target;

  public View doneButtonView;

  public AppAutoLoginDoneFragment_ViewBinding(final AppAutoLoginDoneFragment target,
      View source) {
    this.target = target;

    View view;
    // This fails if the layout has no view with this id, and the message names both methods that
    // need it.
    view = Utils.findRequiredView(source, R.id.app_auto_login_done_btn, "method 'onDoneClicked' and method 'onDoneTouched'");
    target.doneButton = Utils.castView(view, R.id.app_auto_login_done_btn, "field 'doneButton'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DoneClickListener(target));
    view.setOnTouchListener(new DoneTouchListener(target));
  }

  @Override
  public final void unbind() {
    AppAutoLoginDoneFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneButton = null;

    // Removing the listeners stops the view from holding the fragment after unbinding.
    doneButtonView.setOnClickListener(null);
    doneButtonView.setOnTouchListener(null);
    doneButtonView = null;
  }

}
