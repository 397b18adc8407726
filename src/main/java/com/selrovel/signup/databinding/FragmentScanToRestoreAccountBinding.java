package com.selrovel.signup.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The views of layout fragment_scan_to_restore_account that its screen uses. */
public final class FragmentScanToRestoreAccountBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final TextView codeText;

    public final ImageView qrImage;

    public final Button actionButton;

    private FragmentScanToRestoreAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView codeText, @NonNull ImageView qrImage, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.codeText = codeText;
        this.qrImage = qrImage;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScanToRestoreAccountBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.restore_code_text, R.id.restore_qr_image, R.id.restore_cancel_button);
        return new FragmentScanToRestoreAccountBinding((LinearLayout) rootView, (TextView) views[0], (ImageView) views[1], (Button) views[2]);
    }
}
