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

/** The views of the note list (layout fragment_notes, an item_list). */
public final class FragmentNotesBinding implements ViewBinding {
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
    public final TextView titleTextView;
    @NonNull
    public final Button button;

    public FragmentNotesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull View contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull View emptyLayout, @NonNull TextView titleTextView,
            @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyLayout = emptyLayout;
        this.titleTextView = titleTextView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotesBinding bind(@NonNull View view) {
        return new FragmentNotesBinding((LinearLayout) view, view.findViewById(R.id.toolbar),
                view.findViewById(R.id.listContainer), view.findViewById(R.id.recyclerView),
                view.findViewById(R.id.emptyContainer), view.findViewById(R.id.emptyTitle),
                view.findViewById(R.id.emptyButton));
    }
}
