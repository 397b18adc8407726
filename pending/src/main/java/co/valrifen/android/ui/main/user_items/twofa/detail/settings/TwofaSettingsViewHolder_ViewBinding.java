/*
 * Assigns the settings row's four views to the holder's fields by id, casting each to its widget
 * type. unbind sets those fields back to null and refuses to run a second time.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class TwofaSettingsViewHolder_ViewBinding implements Unbinder {

  public TwofaSettingsViewHolder target;

  public TwofaSettingsViewHolder_ViewBinding(TwofaSettingsViewHolder target, View source) {
    this.target = target;

    // The id and field name passed with each lookup are used in the error message when a found
    // view is not the expected widget type.
    target.titleView = Utils.castView(source.findViewById(R.id.ad_settings_item_title_text_view),
        R.id.ad_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_settings_item_body_text_view), R.id.ad_settings_item_body_text_view,
            "field 'bodyView'", TextView.class);
    target.switchCompat = ButterKnifeUtils
        .castView(source.findViewById(R.id.ad_settings_item_switch), R.id.ad_settings_item_switch,
            "field 'switchCompat'", SwitchCompat.class);
    target.disabledTv = ButterKnifeUtils
        .castView(source.findViewById(R.id.disabled_text_view), R.id.disabled_text_view, "field 'disabledTv'",
            TextView.class);
  }

  @Override
  public void unbind() {
    TwofaSettingsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Target is cleared before the fields, so any later unbind call hits the IllegalStateException
    // above.
    this.target = null;

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
