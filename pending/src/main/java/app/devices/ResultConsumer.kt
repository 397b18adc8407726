package app.devices

import Wb.w_2
import app.common.AppLogger
import app.core.util.LogTags
import app.devices2.DevicesViewModel
import app.editdevice.EditDeviceViewModel
import fb.c_2
import io.realm.T0_2

/**
 * Kind 1 expects a DevicesViewModel target and every other kind an EditDeviceViewModel, so a
 * mismatched pair throws ClassCastException.
 */
public class ResultConsumer(
    private val target: Any,
    private val kind: Int,
) : c_2<Any> {
    override fun accept(response: Any) {
        when (kind) {
            1 -> (target as DevicesViewModel).run {
                devices.j(w_2.e0(response as T0_2<*>))
            }
            else -> (target as EditDeviceViewModel).run {
                AppLogger.log(LogTags.tag(this).plus("::updateDevice success"))
                deviceUpdated.j(true)
            }
        }
    }
}
