/*
 * Binds the four views of an ADSettingsViewHolder to their ids in a source view, and clears them
 * again on unbind. The constructor keeps the holder as target and fills titleView, bodyView,
 * switchCompat and disabledTv. Unbind can run only once, because it nulls target before it clears
 * the fields.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

public class ADSettingsViewHolder_ViewBinding implements Unbinder {
  public ADSettingsViewHolder target;

  public ADSettingsViewHolder_ViewBinding(ADSettingsViewHolder target, View source) {
    this.target = target;

    target.titleView = t2.c_2.b(source.findViewById(R.id.ad_settings_item_title_text_view), R.id.ad_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = t2.c_2.b(source.findViewById(R.id.ad_settings_item_body_text_view), R.id.ad_settings_item_body_text_view, "field 'bodyView'", TextView.class);
    target.switchCompat = t2.c_2.b(source.findViewById(R.id.ad_settings_item_switch), R.id.ad_settings_item_switch, "field 'switchCompat'", SwitchCompat.class);
    target.disabledTv = t2.c_2.b(source.findViewById(R.id.disabled_text_view), R.id.disabled_text_view, "field 'disabledTv'", TextView.class);
  }

  @Override
  public final void unbind() {
    ADSettingsViewHolder target = this.target;
    // A second unbind finds target already null and throws here, so no field is cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
