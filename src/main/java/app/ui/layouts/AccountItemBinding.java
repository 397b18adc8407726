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

/** One login of the account-link sheet (layout account_item). */
public final class AccountItemBinding implements ViewBinding {

    @NonNull public final LinearLayout root;

    public final ImageView avatar;

    public final TextView accountName;

    public final TextView nickname;

    public final View linkedIndicator;

    /** The add-login picker's names for the same views: the site's image, name and domain. */
    public final ImageView image;

    public final TextView name;

    public final TextView detail;

    private AccountItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull TextView accountName,
            @NonNull TextView nickname, @NonNull View linkedIndicator) {
        this.root = root;
        this.avatar = avatar;
        this.accountName = accountName;
        this.nickname = nickname;
        this.linkedIndicator = linkedIndicator;
        this.image = avatar;
        this.name = accountName;
        this.detail = nickname;
    }

    /** A site row of the add-login picker: the same row without the linked mark. */
    @NonNull
    public static AccountItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.account_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        AccountItemBinding binding = bind(view);
        binding.linkedIndicator.setVisibility(View.GONE);
        return binding;
    }

    @NonNull
    public static AccountItemBinding bind(@NonNull View view) {
        View[] views = RequiredViews.find(view, R.id.account_item_avatar, R.id.account_item_name, R.id.account_item_nickname,
                R.id.account_item_linked);
        return new AccountItemBinding((LinearLayout) view, (ImageView) views[0], (TextView) views[1], (TextView) views[2], views[3]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
