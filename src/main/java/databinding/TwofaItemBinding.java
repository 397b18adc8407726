package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The views of a 2FA row of the authenticator list (layout twofa_item). */
public final class TwofaItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView twofaItemImageView;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final TextView linkedText;

    @NonNull
    public final ImageView hiddenIcon;

    @NonNull
    public final ImageView folderIcon;

    /** The current code of the row's authenticator. */
    @NonNull
    public final TextView totpText;

    public TwofaItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView twofaItemImageView, @NonNull TextView nicknameView, @NonNull TextView linkedText, @NonNull ImageView hiddenIcon, @NonNull ImageView folderIcon, @NonNull TextView totpText) {
        this.rootView = rootView;
        this.twofaItemImageView = twofaItemImageView;
        this.nicknameView = nicknameView;
        this.linkedText = linkedText;
        this.hiddenIcon = hiddenIcon;
        this.folderIcon = folderIcon;
        this.totpText = totpText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwofaItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.twofa_item, parent, attachToParent));
    }

    @NonNull
    public static TwofaItemBinding bind(@NonNull View view) {
        LinearLayout root = (LinearLayout) view;
        return new TwofaItemBinding(root,
                root.findViewById(R.id.twofaItemImageView),
                root.findViewById(R.id.nicknameView),
                root.findViewById(R.id.linkedText),
                root.findViewById(R.id.hiddenIcon),
                root.findViewById(R.id.folderIcon),
                root.findViewById(R.id.totpText));
    }
}
