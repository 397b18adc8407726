/*
 * Dispatches an Rx success value by kind: 1 publishes the response as a DevicesViewModel's device
 * list, and any other kind logs success on an EditDeviceViewModel and sets deviceUpdated to true.
 */
package app.devices

import app.common.AppLogger
import app.core.util.LogTags
import app.devices2.DevicesViewModel
import app.editdevice.EditDeviceViewModel
import app.model.Device
import io.reactivex.rxjava3.functions.Consumer

public class ResultConsumer(
    private val target: Any,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(response: Any) {
        // A target whose type does not match the kind throws ClassCastException.
        when (kind) {
            1 -> (target as DevicesViewModel).run {
                devices.setValue((response as List<*>).toList() as List<Device>)
            }
            else -> (target as EditDeviceViewModel).run {
                AppLogger.log(LogTags.tag(this).plus("::updateDevice success"))
                deviceUpdated.setValue(true)
            }
        }
    }
}
