package app.pairing

import app.event.Event

/**
 * Wraps each message in ShowErrorInit inside an Event for the view model's resultLiveData.
 */
class ErrorCallback(private val viewModel: DevicePairingViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.resultLiveData.k(
            Event(PairingEvent.ShowErrorInit(message)))
    }
}
