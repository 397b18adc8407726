/*
 * Holds one row of the ID card settings list: title, body, a switch and a disabled label, all
 * bound from the row view when the holder is built.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

public class IdCardSettingsViewHolder extends RecyclerView.ViewHolder {

  /** Binding. **/

  @BindView(R.id.id_card_settings_item_title_text_view)
  public TextView titleView;

  @BindView(R.id.id_card_settings_item_body_text_view)
  public TextView bodyView;

  @BindView(R.id.id_card_settings_item_switch)
  public SwitchCompat switchCompat;

  @BindView(R.id.disabled_text_view)
  public TextView disabledTv;

  public IdCardSettingsViewHolder(@NonNull final View itemView) {
    super(itemView);
    // The fields are filled during construction, so they are ready before the adapter binds any
    // data.
    ButterKnife.bind(this, itemView);
  }

}
