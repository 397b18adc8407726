/*
 * Posts each device delivered by a Single into the view model's deviceLiveData, which the fragment
 * observes.
 */
package app.editdevice

import app.model.Device
import io.reactivex.rxjava3.functions.Consumer

class DeviceUpdateConsumer(private val viewModel: EditDeviceViewModel) : Consumer<Device> {
    override fun accept(value: Device) {
        viewModel.deviceLiveData.postValue(value)
    }
}
