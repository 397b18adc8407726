/*
 * Type-checks the profile row's six views for a MoveToProfileItemViewHolder without keeping any of
 * them.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MoveToProfileItemViewHolder_ViewBinding implements Unbinder {
  public MoveToProfileItemViewHolder_ViewBinding(MoveToProfileItemViewHolder target, View source) {
    // None of the cast results are assigned, and neither target nor source is stored. The
    // constructor's only effect is Utils.castView's type check on each view that is present.
    Utils.castView(source.findViewById(R.id.change_ownership_item_name_text_view), R.id.change_ownership_item_name_text_view, "field 'employeeNameTextView'", TextView.class);
    Utils.castView(source.findViewById(R.id.change_ownership_item_type_text_view), R.id.change_ownership_item_type_text_view, "field 'employeeTypeTextView'", TextView.class);
    Utils.castView(source.findViewById(R.id.change_ownership_item_iv), R.id.change_ownership_item_iv, "field 'profileImageView'", ImageView.class);
    Utils.castView(source.findViewById(R.id.change_ownership_item_name_letter), R.id.change_ownership_item_name_letter, "field 'profileTextView'", TextView.class);
    Utils.castView(source.findViewById(R.id.select_profile_btn), R.id.select_profile_btn, "field 'selectProfileBtn'", TextView.class);
    Utils.castView(source.findViewById(R.id.move_to_profile_item_progress_bar), R.id.move_to_profile_item_progress_bar, "field 'loadingPB'", MaterialProgressBar.class);
  }

  @Override
  public void unbind() {
    // With no references held there is nothing to release, and every call throws, so this binding
    // cannot be unbound.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
