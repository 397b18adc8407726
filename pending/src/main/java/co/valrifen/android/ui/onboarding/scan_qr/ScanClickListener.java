package co.valrifen.android.ui.onboarding.scan_qr;

import t2.b_2;

/**
 * Forwards the scan button's click to ExtensionFragment.onScanQRCode.
 */
public final class ScanClickListener extends b_2 {
    public final ExtensionFragment fragment;

    public ScanClickListener(ExtensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onScanQRCode();
    }
}
