/*
 * Runs the fragment's skip action on click. The debouncing base class filters out quick repeat
 * taps first.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the skip button's click to ExtensionFragment.onSkip.
 */
public final class SkipClickListener extends DebouncingOnClickListener {
    public final ExtensionFragment fragment;

    public SkipClickListener(ExtensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Starts MainActivity or navigates back, depending on extensionOnboarding.
        fragment.onSkip();
    }
}
