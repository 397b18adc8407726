package co.valrifen.android.ui.main.user_items.identities.detail.info;

import t2.b_2;

/**
 * Forwards a restore button click to onRestoreClicked().
 */
public final class RestoreClickListener extends b_2 {
    public final IdentityInfoFragment fragment;

    public RestoreClickListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.onRestoreClicked();
    }
}
