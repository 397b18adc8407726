/*
 * Binds the image chooser's nine fields from its view tree when ButterKnife.bind(this, view) runs,
 * and nulls them in unbind. Every field goes through Utils.findRequiredViewAsType, so a missing
 * view, or one of another type, fails the bind rather than leaving a null field. unbind may run
 * only once per binding.
 */
package co.valrifen.android.base.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class ImageChooserDialog_ViewBinding implements Unbinder {
  public ImageChooserDialog target;

  /**
   * source is the view passed to bind, and all lookups search under it.
   */
  public ImageChooserDialog_ViewBinding(ImageChooserDialog target, View source) {
    this.target = target;

    // The three rows must be LinearLayout to match the declared field type, unlike
    // BaseBottomDialog, where the buttons are plain View lookups.
    target.topButton = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_search_web_btn), R.id.base_bottom_search_web_btn, "field 'topButton'", LinearLayout.class);
    target.bottomButton = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_take_photo_btn), R.id.base_bottom_take_photo_btn, "field 'bottomButton'", LinearLayout.class);
    target.thirdButtomLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_choose_from_galley_btn), R.id.base_bottom_choose_from_galley_btn, "field 'thirdButtomLayout'", LinearLayout.class);
    target.searchWebIcon = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_search_web_icon), R.id.base_bottom_search_web_icon, "field 'searchWebIcon'", ImageView.class);
    // The labels must be AutofitTextView, so a plain TextView in the layout would fail this type
    // check.
    target.searchWebLabel = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_search_web_label), R.id.base_bottom_search_web_label, "field 'searchWebLabel'", AutofitTextView.class);
    target.takePhotoIcon = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_take_photo_icon), R.id.base_bottom_take_photo_icon, "field 'takePhotoIcon'", ImageView.class);
    target.takePhotoLabel = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_take_photo_label), R.id.base_bottom_take_photo_label, "field 'takePhotoLabel'", AutofitTextView.class);
    target.galleryIcon = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_choose_from_galley_icon), R.id.base_bottom_choose_from_galley_icon, "field 'galleryIcon'", ImageView.class);
    target.galleryLabel = Utils.findRequiredViewAsType(source.findViewById(R.id.base_bottom_choose_from_galley_label), R.id.base_bottom_choose_from_galley_label, "field 'galleryLabel'", AutofitTextView.class);
  }

  @Override
  public final void unbind() {
    ImageChooserDialog target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the dialog's references to this view tree.
    target.topButton = null;
    target.bottomButton = null;
    target.thirdButtomLayout = null;
    target.searchWebIcon = null;
    target.searchWebLabel = null;
    target.takePhotoIcon = null;
    target.takePhotoLabel = null;
    target.galleryIcon = null;
    target.galleryLabel = null;
  }
}
