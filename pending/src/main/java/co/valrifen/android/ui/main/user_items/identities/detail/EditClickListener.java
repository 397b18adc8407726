/*
 * Click handler that passes each tap to IdentityDetailFragment.onEdit; the ButterKnife base class
 * drops repeat taps that arrive in quick succession.
 */
package co.valrifen.android.ui.main.user_items.identities.detail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class EditClickListener extends DebouncingOnClickListener {
    public final IdentityDetailFragment fragment;

    public EditClickListener(IdentityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onEdit();
    }
}
