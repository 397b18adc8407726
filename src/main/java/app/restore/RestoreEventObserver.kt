package app.restore

import app.common.AppLogger
import app.pairing.PairingUiState
import app.scantorestore.ScanToRestoreViewModel
import app.state.StateValue

/** Kind 1: the server refused this device's pairing code (connection.ready.cb); the screen shows the reason. */
class RestoreEventObserver(private val viewModel: ScanToRestoreViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(error: String) {
        AppLogger.logWarning("ScanToRestoreViewModel::connection.ready failed $error (kind $kind)")
        viewModel.uiState.postValue(StateValue(PairingUiState.Error(error)))
    }
}
