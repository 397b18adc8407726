/*
 * Binds four views of a credit-card settings row into a CDSettingsViewHolder by finding each one
 * by id in the source view and casting it to its expected type, then clears those same fields in
 * unbind. The constructor fills the holder's fields, and unbind releases them.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class CDSettingsViewHolder_ViewBinding implements Unbinder {
  public CDSettingsViewHolder target;

  public CDSettingsViewHolder_ViewBinding(CDSettingsViewHolder target, View source) {
    this.target = target;
    int marker = Utils.MARKER;

    target.titleView = Utils.castView(source.findViewById(R.id.ad_settings_item_title_text_view), R.id.ad_settings_item_title_text_view, "field 'titleView'", TextView.class);
    target.bodyView = Utils.castView(source.findViewById(R.id.ad_settings_item_body_text_view), R.id.ad_settings_item_body_text_view, "field 'bodyView'", TextView.class);
    target.switchCompat = Utils.castView(source.findViewById(R.id.ad_settings_item_switch), R.id.ad_settings_item_switch, "field 'switchCompat'", SwitchCompat.class);
    target.disabledTv = Utils.castView(source.findViewById(R.id.disabled_text_view), R.id.disabled_text_view, "field 'disabledTv'", TextView.class);
  }

  @Override public final void unbind() {
    CDSettingsViewHolder target = this.target;
    // unbind can run once: it nulls target first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
