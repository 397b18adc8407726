/*
 * Forwards each debounced click on its view to onAddPressed of the AddIdentityFragment it was
 * built with, which it keeps in a final field.
 */
package co.valrifen.android.ui.main.user_items.identities.add;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddPressedListener extends DebouncingOnClickListener {

    public final AddIdentityFragment fragment;

    public AddPressedListener(AddIdentityFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void doClick(View v) {

        fragment.onAddPressed();
    }
}
