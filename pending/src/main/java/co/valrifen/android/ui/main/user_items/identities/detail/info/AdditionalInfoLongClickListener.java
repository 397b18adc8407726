/*
 * Long-press handler that returns the result of IdentityInfoFragment.onAdditionalInfoLongClick,
 * which tells Android whether the press was consumed.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.info;

import android.view.View;

public final class AdditionalInfoLongClickListener implements View.OnLongClickListener {
    public final IdentityInfoFragment fragment;

    public AdditionalInfoLongClickListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        return fragment.onAdditionalInfoLongClick();
    }
}
