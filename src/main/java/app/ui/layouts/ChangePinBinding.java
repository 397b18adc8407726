package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The unlock screen (layout change_pin): three lock icons, status line, PIN progress, the keypad
 * (digits in {@link #keys}, index = digit), backspace, and the biometric panel.
 */
public final class ChangePinBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final TextView statusText;

    public final ProgressBar progressBar;

    public final View pinLayout;

    public final Button[] keys;

    public final ImageView backspace;

    public final ImageView miniFingerprintIcon;

    public final View fingerprintLayout;

    public final ImageView fingerprintIcon;

    public final TextView usePinCode;

    private ChangePinBinding(@NonNull LinearLayout rootView, View[] views, Button[] keys) {
        this.rootView = rootView;
        this.firstIcon = (ImageView) views[0];
        this.secondIcon = (ImageView) views[1];
        this.thirdIcon = (ImageView) views[2];
        this.statusText = (TextView) views[3];
        this.progressBar = (ProgressBar) views[4];
        this.pinLayout = views[5];
        this.backspace = (ImageView) views[6];
        this.miniFingerprintIcon = (ImageView) views[7];
        this.fingerprintLayout = views[8];
        this.fingerprintIcon = (ImageView) views[9];
        this.usePinCode = (TextView) views[10];
        this.keys = keys;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangePinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.change_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangePinBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.change_pin_first_icon, R.id.change_pin_second_icon, R.id.change_pin_third_icon,
                R.id.change_pin_status, R.id.change_pin_progress, R.id.change_pin_pin_layout,
                R.id.change_pin_backspace, R.id.change_pin_mini_fingerprint, R.id.change_pin_fingerprint_layout,
                R.id.change_pin_fingerprint_icon, R.id.change_pin_use_pin);
        View[] digits = RequiredViews.find(rootView,
                R.id.change_pin_key_0, R.id.change_pin_key_1, R.id.change_pin_key_2, R.id.change_pin_key_3,
                R.id.change_pin_key_4, R.id.change_pin_key_5, R.id.change_pin_key_6, R.id.change_pin_key_7,
                R.id.change_pin_key_8, R.id.change_pin_key_9);
        Button[] keys = new Button[digits.length];
        for (int i = 0; i < digits.length; i++) {
            keys[i] = (Button) digits[i];
        }
        return new ChangePinBinding((LinearLayout) rootView, views, keys);
    }
}
