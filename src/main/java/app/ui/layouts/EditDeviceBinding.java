package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The edit-device screen (layout fragment_edit_device): the toolbar with its save action, the
 * device's name, OS and platform fields and the remove button.
 */
public final class EditDeviceBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final EditText deviceName;

    public final EditText deviceOS;

    public final EditText devicePlatform;

    public final Button button;

    private EditDeviceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull EditText deviceName,
            @NonNull EditText deviceOS, @NonNull EditText devicePlatform, @NonNull Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.deviceName = deviceName;
        this.deviceOS = deviceOS;
        this.devicePlatform = devicePlatform;
        this.button = button;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDeviceBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.edit_device_toolbar, R.id.edit_device_name,
                R.id.edit_device_os, R.id.edit_device_platform, R.id.edit_device_remove);
        return new EditDeviceBinding((LinearLayout) rootView, (Toolbar) views[0], (EditText) views[1],
                (EditText) views[2], (EditText) views[3], (Button) views[4]);
    }
}
