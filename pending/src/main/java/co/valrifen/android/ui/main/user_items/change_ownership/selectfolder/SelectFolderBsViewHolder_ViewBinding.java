/*
 * Binds SelectFolderBsViewHolder's fields to views looked up in the row layout, and clears them
 * again on unbind.
 */
package co.valrifen.android.ui.main.user_items.change_ownership.selectfolder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class SelectFolderBsViewHolder_ViewBinding implements Unbinder {
    public SelectFolderBsViewHolder target;

    public SelectFolderBsViewHolder_ViewBinding(SelectFolderBsViewHolder target, View source) {
        this.target = target;
        int ignored = Utils.a;
        target.title = Utils.castView(source.findViewById(R.id.move_to_folder_item_folder_name_tv), R.id.move_to_folder_item_folder_name_tv, "field 'title'", TextView.class);
        target.description = Utils.castView(source.findViewById(R.id.move_to_folder_item_folder_description), R.id.move_to_folder_item_folder_description, "field 'description'", TextView.class);
        // The overlay is looked up without a required check or cast, so disableView stays null
        // when the layout has no view with id disable.
        target.disableView = source.findViewById(R.id.disable);
        // The radio button is the only required view here. Title and description are cast from a
        // plain findViewById lookup, with no required check.
        target.radioButton = Utils.castView(Utils.findRequiredView(source, R.id.radioButton, "field 'radioButton'"), R.id.radioButton, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public final void unbind() {
        SelectFolderBsViewHolder target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title = null;
        target.description = null;
        target.disableView = null;
        target.radioButton = null;
    }
}
