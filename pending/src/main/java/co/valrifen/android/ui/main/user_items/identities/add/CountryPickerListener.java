package co.valrifen.android.ui.main.user_items.identities.add;

import t2.DebouncingClickListener;

/**
 * Debounced click handler; run() forwards the tap to the fragment's addCountryPressed().
 */
public final class CountryPickerListener extends DebouncingClickListener {

    public final AddIdentityFragment fragment;

    public CountryPickerListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void run() {

        fragment.addCountryPressed();
    }
}
