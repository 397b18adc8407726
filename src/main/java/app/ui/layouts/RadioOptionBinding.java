package app.ui.layouts;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a radio button with its label under a ConstraintLayout root. With no inflate or bind
 * method, the caller supplies all three views.
 */
public final class RadioOptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RadioButton optionRadio;

    public final TextView optionLabel;

    public RadioOptionBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton optionRadio,
            @NonNull TextView optionLabel) {
        this.rootView = rootView;
        this.optionRadio = optionRadio;
        this.optionLabel = optionLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
