/*
 * Keeps a CoordinatorLayout root and its action button as typed fields; nothing here inflates or
 * looks up views, so the caller passes both in, and getRoot returns the root.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorPanelBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final Button actionButton;

    public CoordinatorPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
