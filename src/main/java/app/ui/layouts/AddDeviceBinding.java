package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The add-device screen (layout add_device_view): the toolbar with its add action, the device's
 * icon, its name field and the progress shown while it is registered.
 */
public final class AddDeviceBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final ImageView icon;

    public final EditText nameInput;

    public final ProgressBar progressBar;

    private AddDeviceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView icon,
            @NonNull EditText nameInput, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.icon = icon;
        this.nameInput = nameInput;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_device_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddDeviceBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.add_device_toolbar, R.id.add_device_icon, R.id.add_device_name_input, R.id.add_device_progress);
        return new AddDeviceBinding((LinearLayout) rootView, (Toolbar) views[0], (ImageView) views[1],
                (EditText) views[2], (ProgressBar) views[3]);
    }
}
