/*
 * Load failure callback: logs the throwable under the view model's tag, then posts it to the
 * errors LiveData.
 */
package app.peripheral

import app.common.AppLogger
import app.core.util.LogTags

class PeripheralErrorHandler<T>(private val viewModel: PeripheralViewModel) : io.reactivex.rxjava3.functions.Consumer<Throwable> {

    override fun accept(it: Throwable) {
        AppLogger.logException(LogTags.tag(viewModel) + "::getPeripheral error ", it)
        viewModel.errors.value = it
    }

}
