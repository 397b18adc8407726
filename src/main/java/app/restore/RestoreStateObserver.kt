package app.restore

import app.common.AppLogger
import app.pairing.PairingUiState
import app.scantorestore.ScanToRestoreViewModel
import app.state.StateValue

/**
 * Kind 2: the server refused to hand this device's pairing link to the existing device
 * (connection.do.cb); the screen shows the reason.
 */
class RestoreStateObserver(private val viewModel: ScanToRestoreViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(error: String) {
        AppLogger.logWarning("ScanToRestoreViewModel::connection.do failed $error (kind $kind)")
        viewModel.uiState.postValue(StateValue(PairingUiState.Error(error)))
    }
}
