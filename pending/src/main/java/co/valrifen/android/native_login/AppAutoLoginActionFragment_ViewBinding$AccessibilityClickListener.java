package co.valrifen.android.native_login;

import t2.b_2;

/**
 * Forwards clicks on the accessibility button to onAccessibilityClick; the reference is held until
 * unbind removes this listener.
 */
public final class AppAutoLoginActionFragment_ViewBinding$AccessibilityClickListener extends
        b_2 {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$AccessibilityClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onAccessibilityClick();
    }
}
