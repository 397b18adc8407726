package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A ConstraintLayout root with one button. There is no inflate or bind method here, so the caller
 * supplies both views.
 */
public final class SingleButtonBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final Button actionButton;

    public SingleButtonBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
