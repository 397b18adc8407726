package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The password history screen (layout password_history_view): its toolbar, the list and the empty state. */
public final class FragmentPasswordHistoryBinding implements ViewBinding {

    @NonNull public final View root;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private FragmentPasswordHistoryBinding(View root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.recyclerView = (RecyclerView) views[1];
        this.emptyText = (TextView) views[2];
    }

    @NonNull
    public static FragmentPasswordHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.password_history_view, parent, attachToParent);
        return new FragmentPasswordHistoryBinding(view,
                RequiredViews.find(view, R.id.toolbar, R.id.passwords_recycle_view, R.id.no_passwords_tv));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
