package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** A row of the devices lists (layout device_item): the device's icon, name and status. */
public final class DeviceItemBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final LinearLayout layout;

    public final ImageView icon;

    public final TextView name;

    public final TextView status;

    private DeviceItemBinding(@NonNull LinearLayout rootView, LinearLayout layout, ImageView icon, TextView name, TextView status) {
        this.rootView = rootView;
        this.layout = layout;
        this.icon = icon;
        this.name = name;
        this.status = status;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceItemBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.device_item_layout, R.id.device_item_icon, R.id.device_item_name,
                R.id.device_item_status);
        return new DeviceItemBinding((LinearLayout) rootView, (LinearLayout) views[0], (ImageView) views[1],
                (TextView) views[2], (TextView) views[3]);
    }
}
