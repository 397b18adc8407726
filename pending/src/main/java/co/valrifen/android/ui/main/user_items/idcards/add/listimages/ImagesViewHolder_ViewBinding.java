/*
 * Fills the picture and delete image views of an ImagesViewHolder from its row view and clears
 * them again on unbind, which may run only once.
 */
package co.valrifen.android.ui.main.user_items.idcards.add.listimages;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

public class ImagesViewHolder_ViewBinding implements Unbinder {
  public ImagesViewHolder target;

  public ImagesViewHolder_ViewBinding(ImagesViewHolder target, View source) {
    this.target = target;

    // Optional lookups: a missing id leaves the field null rather than throwing, but a view of the
    // wrong type still throws.
    target.iconImageView = Utils.findOptionalViewAsType(source, R.id.picture_iv, "field 'iconImageView'", ImageView.class);
    target.deleteImage = Utils.findOptionalViewAsType(source, R.id.delete_iv, "field 'deleteImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesViewHolder target = this.target;
    // Throws on a second call, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.deleteImage = null;
  }
}
