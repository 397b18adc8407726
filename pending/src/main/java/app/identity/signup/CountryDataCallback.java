/*
 * Records the FolderItem passed in as the fragment's selectedFolder and shows that item's title in
 * binding.countryText.
 */
package app.identity.signup;

import kotlin.Unit;

import android.widget.TextView;

import app.model.FolderItem;
import app.ui.layouts.AddUserIdentityBinding;

import function.Callback;


public final class CountryDataCallback implements Callback {

    public final AddUserIdentityFragment fragment;

    public CountryDataCallback(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object folderItem) {
        FolderItem item = (FolderItem) folderItem;

        AddUserIdentityFragment fragment = this.fragment;
        // selectedFolder is set before the binding check. So it changes even when binding or
        // countryText is null and no title is shown.
        fragment.selectedFolder = item;

        AddUserIdentityBinding binding = fragment.binding;

        if (binding != null) {
            TextView view = binding.countryText;
            if (view != null) {
                view.setText(item.getTitle());
            }
        }
        return Unit.INSTANCE;
    }
}
