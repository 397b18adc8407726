/*
 * Wraps a CoordinatorLayout root and one button so callers hold typed references instead of
 * searching by id; the constructor stores both, and getRoot hands the root to whatever displays
 * it.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorActionBinding implements ViewBinding {

    @NonNull public final CoordinatorLayout rootView;

    public final Button actionButton;

    public CoordinatorActionBinding(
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
