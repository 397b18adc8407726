package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The account-link sheet (layout link_account_fragment): its toolbar and the list of logins. */
public final class LinkAccountFragmentBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final RecyclerView recyclerView;

    private LinkAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static LinkAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.link_account_fragment, parent, attachToParent);
        View[] views = RequiredViews.find(root, R.id.link_account_toolbar, R.id.link_account_list);
        return new LinkAccountFragmentBinding((LinearLayout) root, (Toolbar) views[0], (RecyclerView) views[1]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
