/*
 * Logs a Throwable from loading disconnected devices under the view model's tag; no LiveData
 * changes.
 */
package app.devices2

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags

internal class DisconnectedDevicesErrorHandler<T>(private val viewModel: DevicesViewModel) : Consumer<Any> {
    override fun accept(it: Any) {
        val error = it as Throwable
        AppLogger.logException("${LogTags.tag(viewModel)}::getDisconnectedDevices", error)
    }
}
