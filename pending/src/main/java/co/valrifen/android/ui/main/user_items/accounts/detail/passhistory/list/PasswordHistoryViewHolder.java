/*
 * Holds the value, timestamp and restore text views of one password history row. It also keeps the
 * context and event bus supplied by the code that builds the row. The constructor binds all three
 * views from itemView.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.passhistory.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import org.greenrobot.eventbus.EventBus;

public class PasswordHistoryViewHolder extends RecyclerView.b0_2 {

    public static final int VIEW_TYPE = 0;

    public final Context context;
    public final EventBus eventBus;
    @BindView(R.id.pass_value) public TextView passwordValue;
    @BindView(R.id.time_updated) public TextView passwordTimeStamp;
    @BindView(R.id.restore_password_btn) public TextView restore;

    public PasswordHistoryViewHolder(View itemView, Context context, EventBus eventBus) {
        super(itemView);
        this.context = context;
        this.eventBus = eventBus;
        // This runs last, so the row's views and both fields are all set by the time the
        // constructor returns.
        ButterKnife.bind(this, itemView);
    }
}
