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

/** The views of the card list (layout credit_cards_fragment, an item_list). */
public final class CreditCardsFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyLayout;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final Button button;

    public CreditCardsFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull View emptyLayout, @NonNull TextView emptyTitle,
            @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.emptyTitle = emptyTitle;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardsFragmentBinding bind(@NonNull View view) {
        return new CreditCardsFragmentBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.listContainer), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.emptyContainer), view.findViewById(R.id.emptyTitle),
                view.findViewById(R.id.emptyButton));
    }

    @NonNull
    public static CreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.credit_cards_fragment, parent, attachToParent));
    }
}
