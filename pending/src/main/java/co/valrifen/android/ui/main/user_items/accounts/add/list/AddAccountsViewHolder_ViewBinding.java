/*
 * Fills and clears the four row-view fields of an AddAccountsViewHolder; ButterKnife.bind finds
 * this class by the holder's class name plus _ViewBinding. Each lookup pairs findViewById with
 * Utils.castView, so a missing id leaves its field null and a view of the wrong class throws
 * IllegalStateException. unbind may run once, because it nulls this.target before the fields and a
 * second call therefore throws.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.list;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AddAccountsViewHolder_ViewBinding implements Unbinder {

    public AddAccountsViewHolder target;

    public AddAccountsViewHolder_ViewBinding(AddAccountsViewHolder target, View source) {
        this.target = target;

        target.cardView = Utils.castView(source.findViewById(R.id.add_account_item_view), R.id.add_account_item_view, "field \'cardView\'",
                CardView.class);
        target.iconView = Utils.castView(source.findViewById(R.id.add_account_item_image_view), R.id.add_account_item_image_view, "field \'iconView\'",
                CircleImageView.class);
        target.titleView = Utils.castView(source.findViewById(R.id.add_account_item_title_text_view), R.id.add_account_item_title_text_view, "field " +
                "\'titleView\'", TextView.class);
        target.urlView = Utils.castView(source.findViewById(R.id.add_account_item_url_text_view), R.id.add_account_item_url_text_view, "field \'urlView\'",
                TextView.class);
    }

    @Override
    public final void unbind() {
        AddAccountsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the holder's fields drops its references to the row views once the binding is
        // released.
        target.cardView = null;
        target.iconView = null;
        target.titleView = null;
        target.urlView = null;
    }
}
