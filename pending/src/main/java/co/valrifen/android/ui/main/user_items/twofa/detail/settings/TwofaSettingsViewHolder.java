/*
 * Row holder for the 2FA settings list. It binds the title, body, switch and disabled-text views
 * from the row layout when it is constructed.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

public class TwofaSettingsViewHolder extends RecyclerView.ViewHolder {

  public static final int DEFAULT_TYPE = 0;

  @BindView(R.id.ad_settings_item_title_text_view)
  public TextView titleView;
  @BindView(R.id.ad_settings_item_body_text_view)
  public TextView bodyView;
  @BindView(R.id.ad_settings_item_switch)
  public SwitchCompat switchCompat;
  @BindView(R.id.disabled_text_view)
  public TextView disabledTv;

  public TwofaSettingsViewHolder(View itemView) {
    super(itemView);
    // Binding in the constructor fills the fields once per inflated row, and RecyclerView then
    // reuses them each time the holder is rebound.
    ButterKnife.bind(this, itemView);
  }
}
