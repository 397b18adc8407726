package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The device-info screen (layout fragment_device_info). */
public final class FragmentDeviceInfoBinding implements ViewBinding {

    @NonNull public final View root;
    public final Toolbar toolbar;
    public final TextView accountLabel;
    public final TextView connectionStatus;
    public final TextView statusText;
    public final TextView modelView;
    public final TextView osVersionView;
    public final TextView userIdView;
    public final TextView percentView;
    public final TextView networkOperatorView;
    public final View wifiIconView;
    public final TextView ssidLabelView;
    public final TextView ssidView;
    public final TextView appVersionView;
    public final TextView buildView;
    public final View screenshotLayout;
    public final View screenshotStatusView;
    public final View folderLayout;
    public final View accountLayout;
    public final View footerLayout;

    private FragmentDeviceInfoBinding(View root, View[] views) {
        this.root = root;
        this.toolbar = (Toolbar) views[0];
        this.accountLabel = (TextView) views[1];
        this.connectionStatus = (TextView) views[2];
        this.statusText = (TextView) views[3];
        this.modelView = (TextView) views[4];
        this.osVersionView = (TextView) views[5];
        this.userIdView = (TextView) views[6];
        this.percentView = (TextView) views[7];
        this.networkOperatorView = (TextView) views[8];
        this.wifiIconView = views[9];
        this.ssidLabelView = (TextView) views[10];
        this.ssidView = (TextView) views[11];
        this.appVersionView = (TextView) views[12];
        this.buildView = (TextView) views[13];
        this.screenshotLayout = views[14];
        this.screenshotStatusView = views[15];
        this.folderLayout = views[16];
        this.accountLayout = views[17];
        this.footerLayout = views[18];
    }

    @NonNull
    public static FragmentDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_device_info, parent, attachToParent);
        return new FragmentDeviceInfoBinding(view, RequiredViews.find(view, R.id.device_info_toolbar, R.id.device_info_account,
                R.id.device_info_connection_status, R.id.device_info_status_text, R.id.device_info_model,
                R.id.device_info_os_version, R.id.device_info_user_id, R.id.device_info_database_usage,
                R.id.device_info_network_operator, R.id.device_info_wifi_icon, R.id.device_info_ssid_label, R.id.device_info_ssid,
                R.id.device_info_app_version, R.id.device_info_build, R.id.device_info_screenshot_layout,
                R.id.device_info_screenshot_status, R.id.device_info_folder_layout, R.id.device_info_account_layout,
                R.id.device_info_footer));
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
