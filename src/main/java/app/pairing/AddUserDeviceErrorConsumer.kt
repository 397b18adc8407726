/*
 * Error handler for the device-link subscription. It logs at error level and only hides loading;
 * unlike the scan path, it posts no Error event.
 */
package app.pairing

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue

class AddUserDeviceErrorConsumer(
    val viewModel: DevicePairingViewModel
) : Consumer<Any> {
    override fun accept(error: Any) {
        val throwable = error as Throwable
        AppLogger.logError("${LogTags.tagOf(viewModel)}::onAddUserDevice error", throwable)
        viewModel.resultLiveData.setValue(StateValue(PairingEvent.ShowLoading(false)))
    }
}
