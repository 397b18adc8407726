/*
 * Connects a DeleteAccountDialog to its inflated layout: the constructor fills profileIcon and
 * hooks the delete button to onDeleteClick, and unbind reverses both so the dialog holds no view
 * references.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class DeleteAccountDialog_ViewBinding implements Unbinder {

    public DeleteAccountDialog target;

    public View deleteButtonView;

    public DeleteAccountDialog_ViewBinding(final DeleteAccountDialog target, final View source) {
        this.target = target;

        target.profileIcon = Utils.castView(source.findViewById(R.id.delete_account_icon_image_view),
                R.id.delete_account_icon_image_view, "field 'profileIcon'",
                ImageView.class);

        // findRequiredView throws if the layout lacks the button, so a missing id fails at bind
        // time rather than on a click.
        deleteButtonView = Utils.findRequiredView(source, R.id.delete_account_delete_btn, "method " +
                "'onDeleteClick'");
        deleteButtonView.setOnClickListener(new DeleteAccountClickListener(target));
    }

    @Override
    public void unbind() {
        final DeleteAccountDialog target = this.target;
        // unbind works only once, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.profileIcon = null;

        deleteButtonView.setOnClickListener(null);
        deleteButtonView = null;
    }
}
