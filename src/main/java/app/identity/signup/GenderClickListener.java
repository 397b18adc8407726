/*
 * On click, opens a new Gender PickerSheet and passes it a TextViewCallback built around
 * binding.genderText.
 */
package app.identity.signup;

import android.view.View;
import android.widget.TextView;

import app.picker.PickerSheet;
import app.ui.layouts.AddUserIdentityBinding;

public final class GenderClickListener implements View.OnClickListener {

    public final AddUserIdentityFragment fragment;

    public GenderClickListener(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddUserIdentityFragment fragment = this.fragment;
        AddUserIdentityBinding binding = fragment.binding;

        // If binding or genderText is null, the click opens nothing.
        if (binding != null) {
            TextView tvGender = binding.genderText;
            if (tvGender != null) {
                PickerSheet.Type type = PickerSheet.Type.Gender;
                TextViewCallback callback = new TextViewCallback(tvGender);
                // A fresh sheet is built on every click, unlike the cached country sheet.
                // requireContext() throws if the fragment is not attached.
                new PickerSheet(fragment.requireContext(), fragment.getActivity(), callback, type).show();
            }
        }
    }
}
