package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The new item's folder sheet (layout select_folder): search field, folder rows and the choose button. */
public final class SelectFolderBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final SearchView searchView;

    public final RecyclerView recyclerView;

    public final Button clearButton;

    private SelectFolderBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.searchView = (SearchView) views[0];
        this.recyclerView = (RecyclerView) views[1];
        this.clearButton = (Button) views[2];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectFolderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectFolderBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.select_folder_search, R.id.select_folder_list, R.id.select_folder_choose);
        return new SelectFolderBinding((LinearLayout) rootView, views);
    }
}
