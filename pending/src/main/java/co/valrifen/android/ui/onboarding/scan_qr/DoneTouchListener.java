/*
 * Forwards touch events on the done button to ExtensionDoneFragment.buttonsTouched and returns its
 * result.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

public final class DoneTouchListener implements View.OnTouchListener {
    public final ExtensionDoneFragment fragment;

    public DoneTouchListener(ExtensionDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // castParam throws IllegalStateException, naming both methods, if the touched view is not
        // a Button.
        return fragment.buttonsTouched((Button) Utils.castParam(view, "onTouch", 0, "buttonsTouched", 0, Button.class), event);
    }
}
