package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The views of the ID card list (layout id_cards_fragment, an item_list). */
public final class IdCardsFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View listContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyContainer;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final Button addButton;

    public IdCardsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View listContainer,
            @NonNull RecyclerView recyclerView, @NonNull View emptyContainer, @NonNull TextView emptyTitle,
            @NonNull Button addButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyContainer = emptyContainer;
        this.emptyTitle = emptyTitle;
        this.addButton = addButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdCardsFragmentBinding bind(@NonNull View view) {
        return new IdCardsFragmentBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.listContainer), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.emptyContainer), view.findViewById(R.id.emptyTitle),
                view.findViewById(R.id.emptyButton));
    }

    @NonNull
    public static IdCardsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.id_cards_fragment, parent, attachToParent));
    }
}
