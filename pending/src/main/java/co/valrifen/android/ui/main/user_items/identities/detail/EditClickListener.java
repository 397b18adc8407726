package co.valrifen.android.ui.main.user_items.identities.detail;

import t2.b_2;

/**
 * Forwards an edit-button click to the fragment's onEdit().
 */
public final class EditClickListener extends b_2 {
    public final IdentityDetailFragment fragment;

    public EditClickListener(IdentityDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.onEdit();
    }
}
