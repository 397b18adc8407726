package co.valrifen.android.ui.main.user_items.identities.add;

import t2.DebouncingClickListener;

/**
 * Debounced click handler; run() forwards the tap to the fragment's onAddPressed().
 */
public final class AddPressedListener extends DebouncingClickListener {

    public final AddIdentityFragment fragment;

    public AddPressedListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.onAddPressed();
    }
}
