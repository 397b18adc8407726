package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

import com.selrovel.commonui.pinview.Pinview;

/** The change-PIN screen (layout pin_unlock): prompt, PIN field, biometric button and "forgot PIN". */
public final class PinUnlockBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final TextView title;

    public final Pinview pinview;

    public final ImageView fingerprintButton;

    public final TextView forgotPinButton;

    private PinUnlockBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.title = (TextView) views[0];
        this.pinview = (Pinview) views[1];
        this.fingerprintButton = (ImageView) views[2];
        this.forgotPinButton = (TextView) views[3];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PinUnlockBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.pin_unlock_title, R.id.pin_unlock_pinview, R.id.pin_unlock_fingerprint, R.id.pin_unlock_forgot);
        return new PinUnlockBinding((LinearLayout) rootView, views);
    }
}
