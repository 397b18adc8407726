/*
 * Error handler for the scan-based pairing subscription. It casts the error to Throwable, logs a
 * warning, then posts an Error event followed by ShowLoading(false), so the error is posted before
 * loading is hidden.
 */
package app.pairing

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue

class AddPeripheralErrorConsumer(
    val viewModel: DevicePairingViewModel
) : Consumer<Any> {
    override fun accept(error: Any) {
        val throwable = error as Throwable
        AppLogger.logWarning("${LogTags.tagOf(viewModel)}::onAddPeripheral error", throwable)
        val liveData = viewModel.resultLiveData
        liveData.setValue(StateValue(PairingEvent.Error(throwable)))
        liveData.setValue(StateValue(PairingEvent.ShowLoading(false)))
    }
}
