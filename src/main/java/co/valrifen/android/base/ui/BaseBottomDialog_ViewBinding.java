/*
 * Binds the bottom dialog's fields from its view tree when ButterKnife.bind(this, view) runs, and
 * clears them in unbind. Most fields go through Utils.findRequiredViewAsType, which fails the bind
 * if a view is missing or has another type. Three container views use plain findViewById instead,
 * and three lookups check views that have no field to receive them. unbind may run only once per
 * binding.
 */
package co.valrifen.android.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class BaseBottomDialog_ViewBinding implements Unbinder {
  public BaseBottomDialog target;

  /**
   * source is the root view passed to bind, and every lookup searches under it.
   */
  public BaseBottomDialog_ViewBinding(BaseBottomDialog target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_circle_image_view), R.id.base_bottom_circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_image_view), R.id.base_bottom_image_view, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_title_text_view), R.id.base_bottom_title_text_view, "field 'titleView'", TextView.class);
    target.subtitleView = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_subtitle_text_view), R.id.base_bottom_subtitle_text_view, "field 'subtitleView'", TextView.class);
    // With plain findViewById, a layout that lacks this view leaves the field null here, and the
    // setOnClickListener call in onViewCreated would then throw.
    target.topButton = source.findViewById(R.id.base_bottom_top_btn);
    target.topButtonIcon = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_top_btn_icon), R.id.base_bottom_top_btn_icon, "field 'topButtonIcon'", ImageView.class);
    target.topButtonLabel = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_top_btn_label), R.id.base_bottom_top_btn_label, "field 'topButtonLabel'", AutofitTextView.class);
    target.bottomButton = source.findViewById(R.id.base_bottom_bottom_btn);
    target.bottomButtonIcon = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_bottom_btn_icon), R.id.base_bottom_bottom_btn_icon, "field 'bottomButtonIcon'", ImageView.class);
    target.bottomButtonLabel = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_bottom_btn_label), R.id.base_bottom_bottom_btn_label, "field 'bottomButtonLabel'", AutofitTextView.class);
    target.showPasswordLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.base_buttom_show_password_layout), R.id.base_buttom_show_password_layout, "field 'showPasswordLayout'", LinearLayout.class);
    // The result is not stored; the call only requires that the toggle exists and is a
    // SwitchCompat.
    Utils.findRequiredViewAsType(source.findViewById(R.id.base_buttom_show_password_layout_password_toggle), R.id.base_buttom_show_password_layout_password_toggle, "field 'showPasswordSwitch'", SwitchCompat.class);
    target.thirdButtomLayout = source.findViewById(R.id.base_bottom_third_btn);
    // The same check runs for the third button's icon and label, which have no fields in the
    // dialog.
    Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_third_btn_icon), R.id.base_bottom_third_btn_icon, "field 'thirdButtonIcon'", ImageView.class);
    Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_third_btn_label), R.id.base_bottom_third_btn_label, "field 'thirdButtonLabel'", AutofitTextView.class);
  }

  @Override
  public final void unbind() {
    BaseBottomDialog target = this.target;
    // A null target means unbind already ran, so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to views of this tree.
    target.circleImageView = null;
    target.imageView = null;
    target.titleView = null;
    target.subtitleView = null;
    target.topButton = null;
    target.topButtonIcon = null;
    target.topButtonLabel = null;
    target.bottomButton = null;
    target.bottomButtonIcon = null;
    target.bottomButtonLabel = null;
    target.showPasswordLayout = null;
    target.thirdButtomLayout = null;
  }
}
