package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The views of an identity row of the identity list (layout item_identity). */
public final class ItemIdentityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView hiddenIcon;

    @NonNull
    public final ImageView folderIcon;

    public ItemIdentityBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull View overlay, @NonNull TextView nickname, @NonNull TextView name, @NonNull ImageView hiddenIcon, @NonNull ImageView folderIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.overlay = overlay;
        this.nickname = nickname;
        this.name = name;
        this.hiddenIcon = hiddenIcon;
        this.folderIcon = folderIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemIdentityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.item_identity, parent, attachToParent));
    }

    @NonNull
    public static ItemIdentityBinding bind(@NonNull View view) {
        LinearLayout root = (LinearLayout) view;
        return new ItemIdentityBinding(root,
                root.findViewById(R.id.avatar),
                root.findViewById(R.id.overlay),
                root.findViewById(R.id.nickname),
                root.findViewById(R.id.name),
                root.findViewById(R.id.hiddenIcon),
                root.findViewById(R.id.folderIcon));
    }
}
