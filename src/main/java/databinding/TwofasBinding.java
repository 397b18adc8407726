package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The views of the 2FA list (layout twofa_list_layout, an item_list). */
public final class TwofasBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View listView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final Button button;

    public TwofasBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View listView,
            @NonNull RecyclerView recyclerView, @NonNull View emptyView, @NonNull TextView emptyTitle,
            @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listView = listView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.emptyTitle = emptyTitle;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwofasBinding bind(@NonNull View view) {
        return new TwofasBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.listContainer), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.emptyContainer), view.findViewById(R.id.emptyTitle),
                view.findViewById(R.id.emptyButton));
    }
}
