/*
 * Assigns the folder row's four views to a MoveToFolderItemViewHolder, and clears them again in
 * unbind.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jumpcloud.pwm.android.R;

public class MoveToFolderItemViewHolder_ViewBinding implements Unbinder {
  public MoveToFolderItemViewHolder target;

  public MoveToFolderItemViewHolder_ViewBinding(MoveToFolderItemViewHolder target, View source) {
    this.target = target;

    // Each lookup uses findViewById with Utils.castView. A view missing from the row layout leaves
    // its field null instead of failing, while a view of the wrong type fails here.
    target.title = Utils.castView(source.findViewById(R.id.move_to_folder_item_folder_name_tv), R.id.move_to_folder_item_folder_name_tv, "field 'title'", TextView.class);
    target.description = Utils.castView(source.findViewById(R.id.move_to_folder_item_folder_description), R.id.move_to_folder_item_folder_description, "field 'description'", TextView.class);
    target.switchCompat = Utils.castView(source.findViewById(R.id.move_to_folder_item_switch), R.id.move_to_folder_item_switch, "field 'switchCompat'", SwitchCompat.class);
    target.grayOutView = Utils.castView(source.findViewById(R.id.disable), R.id.disable, "field 'grayOutView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MoveToFolderItemViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind twice throws rather than touching the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.description = null;
    target.switchCompat = null;
    target.grayOutView = null;
  }
}
