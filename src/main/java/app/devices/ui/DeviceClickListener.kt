/*
 * Sends a click on a device row to the holder's listener, asking it to edit that device by uuid.
 */
package app.devices.ui

import android.view.View
import app.model.Device

internal class DeviceClickListener (
    private val holder: DeviceListAdapter.DeviceViewHolder,
    private val device: Device
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.devicesListener.editDevice(device.uuid)
    }
}
