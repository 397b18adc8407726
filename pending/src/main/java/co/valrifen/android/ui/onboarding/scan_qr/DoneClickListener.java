/*
 * Forwards a click on the done button to ExtensionDoneFragment.onDoneClick. The debouncing base
 * class lets only the first of a burst of rapid clicks reach doClick.
 */
package co.valrifen.android.ui.onboarding.scan_qr;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DoneClickListener extends DebouncingOnClickListener {
    public final ExtensionDoneFragment fragment;

    public DoneClickListener(ExtensionDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {
        fragment.onDoneClick();
    }
}
