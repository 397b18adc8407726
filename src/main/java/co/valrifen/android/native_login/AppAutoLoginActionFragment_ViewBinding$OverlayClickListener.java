/*
 * Sends debounced clicks on the overlay button to onOverlayClick, which opens the overlay
 * permission screen; a second click before the debounce resets is ignored.
 */
package co.valrifen.android.native_login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AppAutoLoginActionFragment_ViewBinding$OverlayClickListener extends DebouncingOnClickListener {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$OverlayClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onOverlayClick();
    }
}
