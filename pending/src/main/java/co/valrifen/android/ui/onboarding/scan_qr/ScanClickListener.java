/*
 * Runs the fragment's scan action on click. The debouncing base class drops quick repeat taps
 * before they reach doClick.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the scan button's click to ExtensionFragment.onScanQRCode.
 */
public final class ScanClickListener extends DebouncingOnClickListener {
    public final ExtensionFragment fragment;

    public ScanClickListener(ExtensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        // Opens ScanQRFragment, passing the fragment's current extensionOnboarding value.
        fragment.onScanQRCode();
    }
}
