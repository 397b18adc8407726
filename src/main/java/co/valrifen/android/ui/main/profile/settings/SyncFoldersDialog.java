/*
 * Bottom sheet that asks the user to confirm a folder sync. It shows a placeholder profile icon
 * and, when the sync button is pressed, passes itself to its host, which decides what happens
 * next. imageLoader must be assigned before the view is created, and host before any click.
 */
package co.valrifen.android.ui.main.profile.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.ImageLoader;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jumpcloud.pwm.android.R;

public class SyncFoldersDialog extends BottomSheetDialogFragment {

    @BindView(R.id.sync_folders_icon_image_view)
    public ImageView profileIcon;

    public ImageLoader imageLoader;
    public SyncFoldersHost host;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.sync_folders_view, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // No image URL is passed, only the placeholder drawable; this runs after bind, so
        // profileIcon is already set.
        imageLoader.displayImageSized(null, R.drawable.ic_user_placeholder, profileIcon);
    }

    @OnClick
    public void onSyncClick() {
        // The host (the device-info screen's RefreshFoldersListener) requests the missing folders
        // and closes this sheet.
        host.onConfirm(this);
    }

    public interface SyncFoldersHost {
        void onConfirm(BottomSheetDialogFragment dialogFragment);
    }
}
