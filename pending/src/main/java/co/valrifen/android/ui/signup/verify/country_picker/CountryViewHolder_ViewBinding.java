/*
 * Links one country row's views to a CountryViewHolder: the constructor looks up each view by id
 * in the row and assigns it to the holder's field, and unbind undoes this.
 */
package co.valrifen.android.ui.signup.verify.country_picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

/**
 * Assigns the three row views by id. unbind nulls them.
 */
public class CountryViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can find the holder; null means the bindings are already cleared.
   */
  public CountryViewHolder target;

  public CountryViewHolder_ViewBinding(CountryViewHolder target, View source) {
    this.target = target;

    // The id and field description only serve the error raised if the found view is not of the
    // given class.
    target.flagView = Utils.castView(
        source.findViewById(R.id.country_item_flag_view),
        R.id.country_item_flag_view, "field 'flagView'", ImageView.class);
    target.countryNameView = Utils.castView(
        source.findViewById(R.id.country_item_name_view),
        R.id.country_item_name_view, "field 'countryNameView'", TextView.class);
    target.countryPhoneCodeView = Utils.castView(
        source.findViewById(R.id.country_item_phone_code_view),
        R.id.country_item_phone_code_view, "field 'countryPhoneCodeView'", TextView.class);
  }

  @Override
  public final void unbind() {
    CountryViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.flagView = null;
    target.countryNameView = null;
    target.countryPhoneCodeView = null;
  }
}
