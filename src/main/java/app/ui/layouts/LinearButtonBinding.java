/*
 * Pairs a LinearLayout root with a single button the caller has already found; the constructor
 * only stores them, and getRoot returns the root to be shown.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button actionButton;

    public LinearButtonBinding(
            @NonNull LinearLayout rootView,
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
