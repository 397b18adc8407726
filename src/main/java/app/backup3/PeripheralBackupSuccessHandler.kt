/*
 * Handles a successful peripheral backup by logging a debug line, setting the peripheral result to
 * true and the cloud result to false.
 */
package app.backup3

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.tagOf

class PeripheralBackupSuccessHandler(private val viewModel: BackupViewModel) : Consumer<String> {
    override fun accept(response: String) {
        AppLogger.logDebug("${viewModel.tagOf()}::peripheralBackup  success")
        viewModel.peripheralBackupResult.value = true
        viewModel.cloudBackupResult.value = false
    }
}
