package co.valrifen.android.ui.onboarding.scan_qr;

import t2.b_2;

/**
 * Forwards the skip button's click to ExtensionFragment.onSkip.
 */
public final class SkipClickListener extends b_2 {
    public final ExtensionFragment fragment;

    public SkipClickListener(ExtensionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onSkip();
    }
}
