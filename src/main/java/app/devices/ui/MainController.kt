package app.devices.ui

import android.view.View
import app.model.Device

/** The click on a row of a device not connected to this vault: the device goes to the holder's listener. */
internal class MainController(
    private val holder: DeviceListAdapter.DeviceViewHolder,
    private val device: Device
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.devicesListener.showAccount(device)
    }
}
