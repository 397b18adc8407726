/*
 * Handles a failed cloud backup by setting both the peripheral and the cloud results to false and
 * logging the error under the view model's tag.
 */
package app.backup3

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.tagOf

class CloudBackupErrorHandler(private val viewModel: BackupViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.peripheralBackupResult.value = false
        viewModel.cloudBackupResult.value = false
        AppLogger.logException("${viewModel.tagOf()}::cloudBackup error", throwable)
    }
}
