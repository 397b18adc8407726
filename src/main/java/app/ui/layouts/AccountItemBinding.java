package app.ui.layouts;

import android.view.View;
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

    private AccountItemBinding(@NonNull LinearLayout root, @NonNull ImageView avatar, @NonNull TextView accountName,
            @NonNull TextView nickname, @NonNull View linkedIndicator) {
        this.root = root;
        this.avatar = avatar;
        this.accountName = accountName;
        this.nickname = nickname;
        this.linkedIndicator = linkedIndicator;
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
