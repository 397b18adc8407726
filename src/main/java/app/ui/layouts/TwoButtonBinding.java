/*
 * Inflates the onboarding prompt with two buttons and binds them as positive and negative. inflate
 * attaches the view itself when asked, then reads both buttons from the array RequiredViews
 * returns; getRoot returns the ConstraintLayout.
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

public final class TwoButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button positiveButton;

    public final Button negativeButton;

    public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button positiveButton,
            @NonNull Button negativeButton) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /** The extension onboarding's prompt (layout extension_view): pair (positive) or skip (negative). */
    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps view at the layout's own root even when it is then added to
        // parent; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.extension_view, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Slot 0 is stored as positiveButton and slot 1 as negativeButton; the scan id is passed
        // first and the skip id second.
        View[] views = RequiredViews.find(view, R.id.extension_scan_btn, R.id.extension_skip_btn);
        return new TwoButtonBinding((ConstraintLayout) view, (Button) views[0], (Button) views[1]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
