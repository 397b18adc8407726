package app.pairing

import app.state.StateValue

/**
 * Wraps each message in ShowErrorInit inside a StateValue for the view model's resultLiveData.
 */
class ErrorCallback(private val viewModel: DevicePairingViewModel) : (String) -> Unit {
    override fun invoke(message: String) {
        viewModel.resultLiveData.postValue(
            StateValue(PairingEvent.ShowErrorInit(message)))
    }
}
