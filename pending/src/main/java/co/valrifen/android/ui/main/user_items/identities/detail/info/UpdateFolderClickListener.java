package co.valrifen.android.ui.main.user_items.identities.detail.info;

import t2.b_2;

/**
 * Forwards an update-folder button click to onUpdateFolderClick().
 */
public final class UpdateFolderClickListener extends b_2 {
    public final IdentityInfoFragment fragment;

    public UpdateFolderClickListener(IdentityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.onUpdateFolderClick();
    }
}
