package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** One row of the item list (layout item): icon, title, subtitle and badge. */
public final class ItemBinding implements ViewBinding {

    @NonNull public final View root;

    public final ImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final View badge;

    public ItemBinding(@NonNull View root, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle,
            @NonNull View badge) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.badge = badge;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, attachToParent);
        return new ItemBinding(root, root.findViewById(R.id.icon), root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle), root.findViewById(R.id.badge));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
