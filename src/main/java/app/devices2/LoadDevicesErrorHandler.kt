package app.devices2

import io.reactivex.rxjava3.functions.Consumer

import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.editdevice.EditDeviceViewModel

/**
 * Handles a failure by kind. Kind 0 sets a DevicesViewModel's devicesLiveData to null, so
 * observers get null as the failure signal, and logs the error. Any other kind posts the error to
 * an EditDeviceViewModel's errorLiveData and logs it as an update failure.
 */
internal class LoadDevicesErrorHandler(private val target: ViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val error = it as Throwable
                val vm = target as DevicesViewModel
                vm.devicesLiveData.setValue(null)
                AppLogger.logException("${LogTags.tag(vm)}::loadDevices error", error)
            }
            else -> {
                val error = it as Throwable
                val vm = target as EditDeviceViewModel
                vm.errorLiveData.setValue(error)
                AppLogger.logException("${LogTags.tag(vm)}::updateDevice failure", error)
            }
        }
    }
}
