/*
 * Forwards touches on the Done button to the fragment's onDoneTouched.
 */
package co.valrifen.android.native_login;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

public final class DoneTouchListener implements View.OnTouchListener {
public DoneTouchListener(final AppAutoLoginDoneFragment fragment) {
	this.fragment = fragment;
}

@Override
public final boolean onTouch(final View view, final MotionEvent event) {
	// The view is cast to Button, which fails if it is not one, and the fragment's return value
	// decides whether Android treats the touch as consumed.
	return this.fragment.onDoneTouched(Utils.castParam(view, "onTouch", 0, "onDoneTouched", 0, Button.class), event);
}

public final AppAutoLoginDoneFragment fragment;

}
