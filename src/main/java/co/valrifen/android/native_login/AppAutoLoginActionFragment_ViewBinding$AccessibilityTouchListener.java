/*
 * Forwards touch events on the accessibility button to onAccessibilityTouch and returns its
 * result; because that result is false, the button still handles the touch and its click listener
 * fires.
 */
package co.valrifen.android.native_login;

import android.view.MotionEvent;
import android.view.View;

public final class AppAutoLoginActionFragment_ViewBinding$AccessibilityTouchListener implements
        View.OnTouchListener {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$AccessibilityTouchListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        return fragment.onAccessibilityTouch(view, event);
    }
}
