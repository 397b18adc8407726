package com.selrovel.signup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The pairing tutorial (layout fragment_paring_tutorial): how to approve this device from another. */
public final class FragmentParingTutorialBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button leftButton;

    public final Button rightButton;

    private FragmentParingTutorialBinding(@NonNull LinearLayout rootView, @NonNull Button leftButton,
            @NonNull Button rightButton) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentParingTutorialBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.tutorial_left_button, R.id.tutorial_right_button);
        return new FragmentParingTutorialBinding((LinearLayout) rootView, (Button) views[0], (Button) views[1]);
    }
}
