/*
 * Holds a LinearLayout root with a toolbar and a RecyclerView; bind builds it from an already
 * inflated view by looking both children up by id, and getRoot returns the root.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;
    public final RecyclerView listView;

    /**
     * Takes the list before the toolbar, the reverse of the field order.
     */
    public ListToolbarBinding(
            @NonNull LinearLayout rootView,
            @NonNull RecyclerView listView,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Binds layout list_toolbar. */
    @NonNull
    public static ListToolbarBinding bind(@NonNull View view) {
        // The cast requires the passed view to be the LinearLayout root itself, not a parent of
        // it; findViewById searches that view and its descendants.
        return new ListToolbarBinding((LinearLayout) view, view.findViewById(co.valrifen.android.R.id.list_view),
                view.findViewById(co.valrifen.android.R.id.toolbar));
    }

}
