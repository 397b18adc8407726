package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout dialog_password. */
public final class DialogPasswordBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final EditText passwordText;
    @NonNull public final ProgressBar strengthBar;
    @NonNull public final TextView lengthLabel;
    @NonNull public final SeekBar lengthSeekBar;
    @NonNull public final TextView minLabel;
    @NonNull public final TextView maxLabel;
    @NonNull public final SwitchCompat digitsSwitch;
    @NonNull public final SwitchCompat symbolsSwitch;
    @NonNull public final Button generateButton;

    private DialogPasswordBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.passwordText = rootView.findViewById(R.id.password_text);
        this.strengthBar = rootView.findViewById(R.id.strength_bar);
        this.lengthLabel = rootView.findViewById(R.id.length_label);
        this.lengthSeekBar = rootView.findViewById(R.id.length_seek_bar);
        this.minLabel = rootView.findViewById(R.id.min_label);
        this.maxLabel = rootView.findViewById(R.id.max_label);
        this.digitsSwitch = rootView.findViewById(R.id.digits_switch);
        this.symbolsSwitch = rootView.findViewById(R.id.symbols_switch);
        this.generateButton = rootView.findViewById(R.id.generate_button);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordBinding bind(@NonNull View rootView) {
        return new DialogPasswordBinding((LinearLayout) rootView);
    }
}
