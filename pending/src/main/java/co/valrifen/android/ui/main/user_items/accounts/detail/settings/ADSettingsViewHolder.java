/*
 * Holds one settings row's title, body, switch and disabled-state text views, bound from itemView
 * in the constructor, with VIEW_TYPE 0 as its row type constant.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

class ADSettingsViewHolder extends RecyclerView.b0_2 {

    public static final int VIEW_TYPE = 0;

    @BindView(R.id.item_title) public TextView titleView;
    @BindView(R.id.item_body) public TextView bodyView;
    @BindView(R.id.item_switch) public SwitchCompat switchCompat;
    @BindView(R.id.disabled_tv) public TextView disabledTv;

    public ADSettingsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
