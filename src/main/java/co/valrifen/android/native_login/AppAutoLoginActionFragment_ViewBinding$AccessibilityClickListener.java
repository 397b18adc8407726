/*
 * Forwards clicks on the accessibility button to onAccessibilityClick; DebouncingOnClickListener
 * drops any click that arrives before it re-enables itself on the next main-thread pass.
 */
package co.valrifen.android.native_login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AppAutoLoginActionFragment_ViewBinding$AccessibilityClickListener extends DebouncingOnClickListener {
    public final AppAutoLoginActionFragment fragment;

    public AppAutoLoginActionFragment_ViewBinding$AccessibilityClickListener(
            final AppAutoLoginActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onAccessibilityClick();
    }
}
