/*
 * On click, shows the fragment's CountryPickerSheet in its child fragment manager under the tag
 * "Country Dialog".
 */
package app.identity.signup;

import android.view.View;

import app.country.CountryPickerSheet;

public final class CountryClickListener implements View.OnClickListener {

    public final AddUserIdentityFragment fragment;

    public CountryClickListener(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AddUserIdentityFragment fragment = this.fragment;

        app.country.CountryPickerSheet picker = fragment.bottomSheet;
        if (picker == null) {
            // The sheet is created on the first click and cached in bottomSheet. Later clicks
            // reuse the same instance.
            picker = new CountryPickerSheet(fragment);
            fragment.bottomSheet = picker;
        }

        if (picker == null) {
            return;
        }

        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        picker.show(fragment.getChildFragmentManager(), "Country Dialog");
    }
}
