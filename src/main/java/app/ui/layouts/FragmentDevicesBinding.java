package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The devices screen (layout fragment_devices): the toolbar, this account's devices, the devices
 * not connected to this vault, the paired peripherals, and the add and connect buttons.
 */
public final class FragmentDevicesBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;

    public final RecyclerView devicesRecyclerView;

    public final RecyclerView devicelistRecyclerView;

    public final RecyclerView peripheralRecyclerView;

    public final Button addNewButton;

    public final Button connectButton;

    private FragmentDevicesBinding(@NonNull LinearLayout rootView, Toolbar toolbar, RecyclerView devicesRecyclerView,
            RecyclerView devicelistRecyclerView, RecyclerView peripheralRecyclerView, Button addNewButton, Button connectButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.devicesRecyclerView = devicesRecyclerView;
        this.devicelistRecyclerView = devicelistRecyclerView;
        this.peripheralRecyclerView = peripheralRecyclerView;
        this.addNewButton = addNewButton;
        this.connectButton = connectButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDevicesBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.devices_toolbar, R.id.devices_connected_list,
                R.id.devices_disconnected_list, R.id.devices_peripheral_list, R.id.devices_add_new, R.id.devices_connect);
        return new FragmentDevicesBinding((LinearLayout) rootView, (Toolbar) views[0], (RecyclerView) views[1],
                (RecyclerView) views[2], (RecyclerView) views[3], (Button) views[4], (Button) views[5]);
    }
}
