/*
 * Passes each touch on the overlay button to onOverlayTouch and returns its false result, leaving
 * the event unconsumed so the click listener still runs.
 */
package co.valrifen.android.native_login;

import android.view.MotionEvent;
import android.view.View;

public final class AppAutoLoginActionFragment_ViewBinding$OverlayTouchListener implements
        View.OnTouchListener {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$OverlayTouchListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        return fragment.onOverlayTouch(view, event);
    }
}
