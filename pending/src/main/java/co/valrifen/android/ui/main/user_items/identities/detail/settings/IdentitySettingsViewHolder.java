/*
 * Holds the four views of one settings row: title, body, switch and disabled-state text.
 * ButterKnife binds them from the row's view in the constructor, so they are ready as soon as the
 * holder exists.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

public class IdentitySettingsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.id_card_settings_item_title_text_view) public TextView titleView;
    @BindView(R.id.id_card_settings_item_body_text_view) public TextView bodyView;
    @BindView(R.id.id_card_settings_item_switch) public SwitchCompat switchCompat;
    @BindView(R.id.disabled_text_view) public TextView disabledTv;

    public IdentitySettingsViewHolder(final View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
