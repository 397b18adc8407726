/*
 * Success handler for the scan-based pairing subscription. It casts the result to a String
 * identifier and looks it up in the view model's peripheral repository. A found peripheral posts
 * GotoDevicesPage. Loading is hidden either way, so an unknown identifier only ends the loading
 * state.
 */
package app.pairing

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue

class AddPeripheralSuccessConsumer(
    val viewModel: DevicePairingViewModel
) : Consumer<Any> {
    override fun accept(result: Any) {
        val identifier = result as String
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::onAddPeripheral success")
        val peripheral = viewModel.peripheralRepository.findPeripheral(identifier)
        val liveData = viewModel.resultLiveData
        if (peripheral != null) {
            liveData.setValue(StateValue(PairingEvent.GotoDevicesPage(peripheral)))
        }
        liveData.setValue(StateValue(PairingEvent.ShowLoading(false)))
    }
}
