package app.scantorestore

import app.common.AppLogger

/** An existing device scanned this device's code: the code stops changing while it registers this device. */
class DeviceScanListener(private val viewModel: ScanToRestoreViewModel) : (Any?) -> Unit {
    override fun invoke(scanned: Any?) {
        AppLogger.logDebug("ScanToRestoreViewModel::scannedDevice $scanned")
        if (scanned == true) viewModel.registrationWatcher.clear()
    }
}
