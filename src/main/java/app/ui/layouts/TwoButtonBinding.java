package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    /**
     * Both buttons share a type, so passing them in swapped order compiles but wires the positive
     * and negative actions to the wrong views.
     */
    public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
