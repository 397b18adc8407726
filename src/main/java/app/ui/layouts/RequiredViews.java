package app.ui.layouts;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Looks up the views a binding needs, failing like generated bindings on the first one missing. */
public final class RequiredViews {

    private RequiredViews() {}

    public static View[] find(View rootView, int... ids) {
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return views;
    }
}
