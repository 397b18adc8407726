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

/** The views of an ID card row of the ID card list (layout id_card_item). */
public final class IdCardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView selected;

    @NonNull
    public final ImageView flag;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView suffix;

    @NonNull
    public final TextView issue;

    @NonNull
    public final TextView expiry;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ImageView avatar;

    public IdCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView selected, @NonNull ImageView flag, @NonNull TextView nickname, @NonNull TextView suffix, @NonNull TextView issue, @NonNull TextView expiry, @NonNull ImageView statusIcon, @NonNull ImageView avatar) {
        this.rootView = rootView;
        this.selected = selected;
        this.flag = flag;
        this.nickname = nickname;
        this.suffix = suffix;
        this.issue = issue;
        this.expiry = expiry;
        this.statusIcon = statusIcon;
        this.avatar = avatar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IdCardItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.id_card_item, parent, attachToParent));
    }

    @NonNull
    public static IdCardItemBinding bind(@NonNull View view) {
        LinearLayout root = (LinearLayout) view;
        return new IdCardItemBinding(root,
                root.findViewById(R.id.selected),
                root.findViewById(R.id.flag),
                root.findViewById(R.id.nickname),
                root.findViewById(R.id.suffix),
                root.findViewById(R.id.issue),
                root.findViewById(R.id.expiry),
                root.findViewById(R.id.statusIcon),
                root.findViewById(R.id.avatar));
    }
}
