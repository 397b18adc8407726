package com.selrovel.signup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The views of layout fragment_access_revoked that its screen uses. */
public final class FragmentAccessRevokedBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView imageView;

    public final Button actionButton;

    public final Button cancelButton;

    private FragmentAccessRevokedBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull Button actionButton, @NonNull Button cancelButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccessRevokedBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.access_revoked_image, R.id.access_revoked_retry_button, R.id.access_revoked_settings_button);
        return new FragmentAccessRevokedBinding((LinearLayout) rootView, (ImageView) views[0], (Button) views[1], (Button) views[2]);
    }
}
