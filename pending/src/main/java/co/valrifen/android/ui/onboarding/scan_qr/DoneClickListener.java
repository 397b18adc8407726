package co.valrifen.android.ui.onboarding.scan_qr;

import t2.b_2;

/**
 * Forwards the done button's click to ExtensionDoneFragment.onDoneClick.
 */
public final class DoneClickListener extends b_2 {
    public final ExtensionDoneFragment fragment;

    public DoneClickListener(ExtensionDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a() {
        fragment.onDoneClick();
    }
}
