/*
 * Disconnect failure callback: posts the throwable to the view model's errors LiveData, then logs
 * it under its tag.
 */
package app.peripheral

import app.common.AppLogger
import app.core.util.LogTags

class DisconnectErrorHandler<T>(private val viewModel: PeripheralViewModel) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.errors.value = error
        AppLogger.logException(LogTags.tag(viewModel) + ":: disconnectPeripheral", error)
    }
}
