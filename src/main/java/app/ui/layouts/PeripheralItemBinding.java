package app.ui.layouts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * A row of the peripherals list (layout peripheral_item): its OS icon on its background, its
 * colour dot, nickname and last connection, and the shared and trusted marks.
 */
public final class PeripheralItemBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final FrameLayout osBackground;

    public final ImageView osIcon;

    public final ImageView colorDot;

    public final TextView thumbnailText;

    public final TextView timeText;

    public final ImageView typeIcon;

    public final ImageView trashedIcon;

    private PeripheralItemBinding(@NonNull LinearLayout rootView, FrameLayout osBackground, ImageView osIcon, ImageView colorDot,
            TextView thumbnailText, TextView timeText, ImageView typeIcon, ImageView trashedIcon) {
        this.rootView = rootView;
        this.osBackground = osBackground;
        this.osIcon = osIcon;
        this.colorDot = colorDot;
        this.thumbnailText = thumbnailText;
        this.timeText = timeText;
        this.typeIcon = typeIcon;
        this.trashedIcon = trashedIcon;
    }

    @NonNull
    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PeripheralItemBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.peripheral_item_os_background, R.id.peripheral_item_os_icon,
                R.id.peripheral_item_color_dot, R.id.peripheral_item_name, R.id.peripheral_item_time,
                R.id.peripheral_item_type_icon, R.id.peripheral_item_trashed_icon);
        return new PeripheralItemBinding((LinearLayout) rootView, (FrameLayout) views[0], (ImageView) views[1],
                (ImageView) views[2], (TextView) views[3], (TextView) views[4], (ImageView) views[5], (ImageView) views[6]);
    }
}
