package co.valrifen.android.ui.main.user_items.identities.add;

import t2.DebouncingClickListener;

/**
 * Debounced click handler; run() forwards the tap to the fragment's onGenderPressed().
 */
public final class GenderPickerListener extends DebouncingClickListener {

    public final AddIdentityFragment fragment;

    public GenderPickerListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.onGenderPressed();
    }
}
