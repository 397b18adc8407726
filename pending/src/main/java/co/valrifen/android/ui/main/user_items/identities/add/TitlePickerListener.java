package co.valrifen.android.ui.main.user_items.identities.add;

import t2.DebouncingClickListener;

/**
 * Debounced click handler; run() forwards the tap to the fragment's onTitlePressed().
 */
public final class TitlePickerListener extends DebouncingClickListener {

    public final AddIdentityFragment fragment;

    public TitlePickerListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.onTitlePressed();
    }
}
