package app.ui.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** One row of the password history (layout password_history_item): an old password and when it was set. */
public final class PasswordHistoryItemBinding implements ViewBinding {

    @NonNull public final View root;
    public final View container;
    public final TextView passwordText;
    public final TextView dateText;

    private PasswordHistoryItemBinding(View root, View[] views) {
        this.root = root;
        this.container = views[0];
        this.passwordText = (TextView) views[1];
        this.dateText = (TextView) views[2];
    }

    @NonNull
    public static PasswordHistoryItemBinding bind(@NonNull View view) {
        return new PasswordHistoryItemBinding(view,
                RequiredViews.find(view, R.id.password_history_item_container, R.id.password_history_item_password, R.id.password_history_item_date));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
