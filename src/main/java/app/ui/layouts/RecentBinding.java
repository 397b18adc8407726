package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The recent items screen (layout recent): back button, pending mark, list and its action button. */
public final class RecentBinding implements ViewBinding {

    @NonNull public final View root;

    public final ImageButton backButton;

    public final View pendingIcon;

    public final RecyclerView recentList;

    public final Button actionButton;

    public RecentBinding(@NonNull View root, @NonNull ImageButton backButton, @NonNull View pendingIcon,
            @NonNull RecyclerView recentList, @NonNull Button actionButton) {
        this.root = root;
        this.backButton = backButton;
        this.pendingIcon = pendingIcon;
        this.recentList = recentList;
        this.actionButton = actionButton;
    }

    @NonNull
    public static RecentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recent, parent, attachToParent);
        return new RecentBinding(root, root.findViewById(R.id.back_button), root.findViewById(R.id.pending_icon),
                root.findViewById(R.id.recent_list), root.findViewById(R.id.action_button));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
