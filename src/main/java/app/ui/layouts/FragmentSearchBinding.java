package app.ui.layouts;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The search screen (layout fragment_search): back button, result list and search field. */
public final class FragmentSearchBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;

    public final ImageButton button;

    public final RecyclerView list;

    public final SearchView searchView;

    public FragmentSearchBinding(@NonNull ConstraintLayout root, @NonNull ImageButton button, @NonNull RecyclerView list,
            @NonNull SearchView searchView) {
        this.root = root;
        this.button = button;
        this.list = list;
        this.searchView = searchView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
