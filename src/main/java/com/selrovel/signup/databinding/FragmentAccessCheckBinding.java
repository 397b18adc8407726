package com.selrovel.signup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The views of layout fragment_access_check that its screen uses. */
public final class FragmentAccessCheckBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button rightButton;

    public final Button leftButton;

    public final Button cancelButton;

    private FragmentAccessCheckBinding(@NonNull LinearLayout rootView, @NonNull Button rightButton, @NonNull Button leftButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.rightButton = rightButton;
        this.leftButton = leftButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessCheckBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.access_check_yes_button, R.id.access_check_settings_button, R.id.access_check_no_button);
        return new FragmentAccessCheckBinding((LinearLayout) rootView, (Button) views[0], (Button) views[1], (Button) views[2]);
    }
}
