/*
 * Pairs a CoordinatorLayout root with a single button; the constructor only stores the two views,
 * which the caller must already have found, and getRoot returns the root for display.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorButtonBinding2 implements ViewBinding {

    @NonNull public final CoordinatorLayout rootView;

    public final Button actionButton;

    public CoordinatorButtonBinding2(
            @NonNull CoordinatorLayout rootView,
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
