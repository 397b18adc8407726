package app.ui.layouts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The add-login site picker (layout fragment_add_account2): toolbar with search and the site grid. */
public final class AddAccountBinding2 implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    private AddAccountBinding2(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.toolbar = (Toolbar) views[0];
        this.recyclerView = (RecyclerView) views[1];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddAccountBinding2 bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.add_account2_toolbar, R.id.add_account2_list);
        return new AddAccountBinding2((LinearLayout) rootView, views);
    }
}
