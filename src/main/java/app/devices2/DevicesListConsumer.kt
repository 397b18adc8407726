/*
 * Routes one result by kind. Kind 0 takes a list of Device for a DevicesViewModel. Any other kind
 * takes a Throwable, sets it on an EditDeviceViewModel's errorLiveData and logs it. A kind that
 * does not match the target fails its cast.
 */
package app.devices2

import io.reactivex.rxjava3.functions.Consumer

import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.editdevice.EditDeviceViewModel
import app.model.Device

internal class DevicesListConsumer(private val target: ViewModel, private val kind: Int) : Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val disconnectedDevices = it as List<Device>
                // An empty list is not posted, so the previous value stays.
                if (disconnectedDevices.isNotEmpty()) {
                    val vm = target as DevicesViewModel
                    vm.disconnectedDevicesLiveData.setValue(disconnectedDevices)
                }
            }
            else -> {
                val error = it as Throwable
                val vm = target as EditDeviceViewModel
                vm.errorLiveData.setValue(error)
                AppLogger.logException("${LogTags.tag(vm)}::getDevice error", error)
            }
        }
    }
}
