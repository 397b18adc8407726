/*
 * Inflates the onboarding layout that holds one button and wraps it with that button. inflate
 * attaches the view itself when asked, then gets the button through RequiredViews; getRoot returns
 * the ConstraintLayout.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * A ConstraintLayout root with one button.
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

    /** The onboarding's welcome screen (layout extension_done_view). */
    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards keeps view at the layout's own root rather
        // than parent; parent must be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.extension_done_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        View[] views = RequiredViews.find(view, R.id.extension_done_btn);
        // Only slot 0 is read, matching the single id passed; the casts require that id to name a
        // Button and the layout root to be a ConstraintLayout.
        return new SingleButtonBinding((ConstraintLayout) view, (Button) views[0]);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
