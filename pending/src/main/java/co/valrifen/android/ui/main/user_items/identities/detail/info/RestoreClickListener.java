/*
 * Click handler that passes each tap to IdentityInfoFragment.onRestoreClicked; the ButterKnife
 * base class drops repeat taps that arrive in quick succession.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.info;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RestoreClickListener extends DebouncingOnClickListener {
    public final IdentityInfoFragment fragment;

    public RestoreClickListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onRestoreClicked();
    }
}
