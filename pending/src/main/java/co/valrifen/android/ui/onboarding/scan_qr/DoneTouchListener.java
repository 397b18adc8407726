package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import t2.c_2;

/**
 * Passes done-button touches to buttonsTouched. Its false result leaves the event for the click
 * listener.
 */
public final class DoneTouchListener implements View.OnTouchListener {
    public final ExtensionDoneFragment fragment;

    public DoneTouchListener(ExtensionDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return fragment.buttonsTouched((Button) c_2.a(Button.class, view, "buttonsTouched"), event);
    }
}
