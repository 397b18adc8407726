package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import t2.c_2;

/**
 * Passes scan-button touches to buttonsTouched. Its false result leaves the event for the click
 * listener.
 */
public final class ScanTouchListener implements View.OnTouchListener {
    public final ExtensionFragment fragment;

    public ScanTouchListener(ExtensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return fragment.buttonsTouched((Button) c_2.a(Button.class, view, "buttonsTouched"), event);
    }
}
