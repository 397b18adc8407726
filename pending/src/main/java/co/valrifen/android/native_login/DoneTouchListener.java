package co.valrifen.android.native_login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import binding.BindingUtils;

/**
 * Forwards touches on the done button; the fragment's return value decides whether the event is
 * consumed.
 */
public final class DoneTouchListener implements View.OnTouchListener {
public DoneTouchListener(final AppAutoLoginDoneFragment fragment) {
	this.fragment = fragment;
}

@Override
public final boolean onTouch(final View view, final MotionEvent event) {
	return this.fragment.onDoneTouched(BindingUtils.castParam(Button.class, view, "onDoneTouched"), event);
}

public final AppAutoLoginDoneFragment fragment;

}
