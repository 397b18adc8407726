/*
 * Forwards each debounced click on its view to addCountryPressed of the AddIdentityFragment passed
 * to its constructor and kept in a final field.
 */
package co.valrifen.android.ui.main.user_items.identities.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CountryPickerListener extends DebouncingOnClickListener {

    public final AddIdentityFragment fragment;

    public CountryPickerListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {

        fragment.addCountryPressed();
    }
}
