package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns contentFrame, a FrameLayout. contentLayout is a ConstraintLayout inside it, not
 * the view to attach.
 */
public final class RecyclerScreenBinding implements ViewBinding {
    public final FrameLayout contentFrame;

    public final Button retryButton;

    public final LinearLayout emptyContainer;

    public final TextView messageView;

    public final ConstraintLayout contentLayout;

    public final Toolbar toolbar;

    public final RecyclerView listView;

    /**
     * retryButton comes before contentFrame, and toolbar before contentLayout, unlike the field
     * order. Their types differ, so a swap there fails to compile.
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
}
