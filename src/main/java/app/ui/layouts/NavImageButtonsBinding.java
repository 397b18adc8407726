/*
 * Binds a ConstraintLayout holding back and close image buttons and a submit button, and is nested
 * inside DetailCardBinding. bind checks the three buttons in order and throws at the first missing
 * one, naming it by resource name; the constructor takes views the caller has already found.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavImageButtonsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageButton backButton;

    public final ImageButton closeButton;

    public final Button submitButton;

    public NavImageButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
            @NonNull ImageButton closeButton, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static NavImageButtonsBinding bind(@NonNull View rootView) {
        int viewId = 2131297206;
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even if all three buttons exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // Lookups run back, close, submit; if back is found but close is missing, viewId stays
        // 2131297207 and the exception names that resource.
        ImageButton backButton = ViewBindings.findChildViewById(rootView, 2131297206);
        if (backButton != null) {
            viewId = 2131297207;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, 2131297207);
            if (closeButton != null) {
                viewId = 2131297526;
                Button submitButton = ViewBindings.findChildViewById(rootView, 2131297526);
                if (submitButton != null) {
                    return new NavImageButtonsBinding(constraintLayout, backButton, closeButton, submitButton);
                }
            }
        }
        // getResourceName gives a package:type/entry name for the message, and itself throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
