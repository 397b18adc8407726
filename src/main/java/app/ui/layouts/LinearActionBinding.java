/*
 * Keeps a LinearLayout root and one button as typed fields; the caller supplies both to the
 * constructor, and getRoot returns the root for display.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LinearActionBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Button actionButton;

    public LinearActionBinding(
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
