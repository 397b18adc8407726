/*
 * Exposes a list screen whose FrameLayout root holds a toolbar, a RecyclerView, a ConstraintLayout
 * content area and an empty state with a message and a retry button. inflate fills every field by
 * id lookups on the freshly inflated view, and getRoot returns the frame.
 */
package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

public final class RecyclerScreenBinding implements ViewBinding {
    /**
     * Serves as the root; there is no separate rootView field, so getRoot returns this frame.
     */
    public final FrameLayout contentFrame;

    public final Button retryButton;

    public final LinearLayout emptyContainer;

    public final TextView messageView;

    public final ConstraintLayout contentLayout;

    public final Toolbar toolbar;

    public final RecyclerView listView;

    /**
     * Parameter order differs from the fields: retryButton comes first and the frame second, so
     * positional calls must follow this signature.
     */
    public RecyclerScreenBinding(@NonNull Button retryButton, @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout emptyContainer, @NonNull TextView messageView,
            @NonNull Toolbar toolbar, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView listView) {
        this.contentFrame = contentFrame;
        this.retryButton = retryButton;
        this.emptyContainer = emptyContainer;
        this.messageView = messageView;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return contentFrame;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_screen, parent, attachToParent);
        // findViewById checks the inflated view and then its descendants by id, and the second
        // argument's cast requires that view to be a FrameLayout.
        return new RecyclerScreenBinding(root.findViewById(R.id.retryButton), (FrameLayout) root,
                root.findViewById(R.id.emptyContainer), root.findViewById(R.id.messageView),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.contentLayout),
                root.findViewById(R.id.listView));
    }
}
