/*
 * Fills the four IdCardSettingsViewHolder fields from a row view and clears them again in unbind.
 * The title, body, switch and disabled label are each found with findViewById and cast to their
 * declared type. None of these lookups uses findRequiredView, so an id missing from the layout is
 * not rejected at lookup. No click listeners are installed, so unbind only has to clear the
 * fields. Calling unbind a second time throws.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

public class IdCardSettingsViewHolder_ViewBinding implements Unbinder {
  public IdCardSettingsViewHolder target;

  @UiThread
  public IdCardSettingsViewHolder_ViewBinding(final IdCardSettingsViewHolder target,
      final View source) {
    this.target = target;

    View view;
    //noinspection ConstantConditions
    view = source.findViewById(R.id.id_card_settings_item_title_text_view);
    // castView checks that the found view is a TextView and uses the field description in the
    // error when it is not.
    target.titleView = Utils.castView(
        view,
        R.id.id_card_settings_item_title_text_view,
        "field 'titleView'",
        TextView.class);

    view = source.findViewById(R.id.id_card_settings_item_body_text_view);
    target.bodyView = Utils.castView(
        view,
        R.id.id_card_settings_item_body_text_view,
        "field 'bodyView'",
        TextView.class);

    view = source.findViewById(R.id.id_card_settings_item_switch);
    target.switchCompat = Utils.castView(
        view,
        R.id.id_card_settings_item_switch,
        "field 'switchCompat'",
        SwitchCompat.class);

    view = source.findViewById(R.id.disabled_text_view);
    target.disabledTv = Utils.castView(
        view,
        R.id.disabled_text_view,
        "field 'disabledTv'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and then cleared, so a second call reaches the throw.
    IdCardSettingsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the fields drops the holder's references to the row's child views.
    target.titleView = null;
    target.bodyView = null;
    target.switchCompat = null;
    target.disabledTv = null;
  }
}
