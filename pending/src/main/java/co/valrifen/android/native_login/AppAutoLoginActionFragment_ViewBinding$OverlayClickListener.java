package co.valrifen.android.native_login;

import t2.b_2;

/**
 * Forwards clicks on the overlay button to onOverlayClick; the view holds it until unbind clears
 * it.
 */
public final class AppAutoLoginActionFragment_ViewBinding$OverlayClickListener extends
        b_2 {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$OverlayClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onOverlayClick();
    }
}
