/*
 * Binds SyncFoldersDialog's icon and sync button to its layout, routes button clicks through
 * SyncFoldersClickListener, and undoes both on unbind.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class SyncFoldersDialog_ViewBinding implements Unbinder {

    public SyncFoldersDialog target;

    public View syncButtonView;

    public SyncFoldersDialog_ViewBinding(final SyncFoldersDialog target, final View source) {
        this.target = target;

        target.profileIcon = Utils.castView(source.findViewById(R.id.sync_folders_icon_image_view),
                R.id.sync_folders_icon_image_view, "field 'profileIcon'",
                ImageView.class);

        // This is a required lookup, so a layout without the sync button fails here at bind time.
        syncButtonView = Utils.findRequiredView(source, R.id.sync_folders_btn, "method 'onSyncClick'");
        syncButtonView.setOnClickListener(new SyncFoldersClickListener(target));
    }

    @Override
    public void unbind() {
        final SyncFoldersDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.profileIcon = null;

        // Removing the listener drops its reference to the dialog, so the button view no longer
        // keeps the dialog alive.
        syncButtonView.setOnClickListener(null);
        syncButtonView = null;
    }
}
