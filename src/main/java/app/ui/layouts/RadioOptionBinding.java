/*
 * Inflates the radio option layout and hands back its radio button and label as typed fields.
 * getRoot returns ConstraintLayout instead of View, so callers get the concrete type without a
 * cast.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * Pairs a radio button with its label under a ConstraintLayout root (layout radio_option).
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

    /**
     * A covariant return type still satisfies ViewBinding.getRoot while exposing the
     * ConstraintLayout.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_option, parent, attachToParent);
        // Both children are found with findViewById on the view returned by inflate, and that view
        // must be a ConstraintLayout for the cast to succeed.
        return new RadioOptionBinding((ConstraintLayout) root, root.findViewById(R.id.optionRadio),
                root.findViewById(R.id.optionLabel));
    }
}
