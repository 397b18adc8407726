/*
 * Fills the four row-view fields of an IdentitySettingsViewHolder when its constructor calls
 * ButterKnife.bind, and nulls them again in unbind.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class IdentitySettingsViewHolder_ViewBinding implements Unbinder {
  public IdentitySettingsViewHolder target;

  @UiThread
  public IdentitySettingsViewHolder_ViewBinding(final IdentitySettingsViewHolder target,
      final View source) {
    this.target = target;

    View view;
    // Each view is found with plain findViewById and no required-view check, unlike the fragment's
    // delete button, and then cast to the field's type.
    view = source.findViewById(R.id.id_card_settings_item_title_text_view);
    target.titleView = Utils.castView(view, R.id.id_card_settings_item_title_text_view,
        "field 'titleView'", TextView.class);
    view = source.findViewById(R.id.id_card_settings_item_body_text_view);
    target.bodyView = Utils.castView(view, R.id.id_card_settings_item_body_text_view,
        "field 'bodyView'", TextView.class);
    view = source.findViewById(R.id.id_card_settings_item_switch);
    target.switchCompat = Utils.castView(view, R.id.id_card_settings_item_switch,
        "field 'switchCompat'", SwitchCompat.class);
    view = source.findViewById(R.id.disabled_text_view);
    target.disabledTv = Utils.castView(view, R.id.disabled_text_view, "field 'disabledTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    final IdentitySettingsViewHolder target = this.target;
    // target is cleared on the first call, so unbind can succeed only once and any repeat throws
    // here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // All four fields are nulled so the holder no longer points at the row's views.
    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
