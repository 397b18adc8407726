package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The peripheral screen (layout peripheral_fragment): the toolbar with its save action, the OS
 * icon on its background, the colour dot, the name field and the disconnect button. The name field
 * is both the shown name (deviceNameText) and the one edited (nicknameField).
 */
public final class PeripheralFragmentBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final FrameLayout osBackground;

    public final ImageView osIcon;

    public final ImageView colorIcon;

    public final EditText deviceNameText;

    public final EditText nicknameField;

    public final Button backButton;

    private PeripheralFragmentBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout osBackground,
            @NonNull ImageView osIcon, @NonNull ImageView colorIcon, @NonNull EditText nameField, @NonNull Button backButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.osBackground = osBackground;
        this.osIcon = osIcon;
        this.colorIcon = colorIcon;
        this.deviceNameText = nameField;
        this.nicknameField = nameField;
        this.backButton = backButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PeripheralFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.peripheral_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PeripheralFragmentBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.peripheral_toolbar, R.id.peripheral_os_background,
                R.id.peripheral_os_icon, R.id.peripheral_color_icon, R.id.peripheral_nickname, R.id.peripheral_disconnect);
        return new PeripheralFragmentBinding((LinearLayout) rootView, (Toolbar) views[0], (FrameLayout) views[1],
                (ImageView) views[2], (ImageView) views[3], (EditText) views[4], (Button) views[5]);
    }
}
