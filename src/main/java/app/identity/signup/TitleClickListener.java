/*
 * Handles clicks on the title field by showing a Title-type PickerSheet whose TextViewCallback
 * wraps binding.titleText.
 */
package app.identity.signup;

import android.view.View;
import android.widget.TextView;

import app.picker.PickerSheet;
import app.ui.layouts.AddUserIdentityBinding;

public final class TitleClickListener implements View.OnClickListener {
    public final AddUserIdentityFragment fragment;

    public TitleClickListener(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AddUserIdentityFragment fragment = this.fragment;
        AddUserIdentityBinding binding = fragment.binding;

        // No sheet is shown while binding or titleText is null.
        if (binding != null) {
            TextView titleView = binding.titleText;
            if (titleView != null) {
                PickerSheet.Type type = PickerSheet.Type.Title;
                TextViewCallback callback = new TextViewCallback(titleView);
                // This sheet is not cached, so each click creates and shows a new one.
                // requireContext() throws IllegalStateException when the fragment is detached.
                new PickerSheet(fragment.requireContext(), fragment.getActivity(), callback, type).show();
            }
        }
    }
}
