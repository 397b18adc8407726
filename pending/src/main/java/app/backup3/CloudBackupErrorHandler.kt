package app.backup3

import app.common.AppLogger
import app.core.util.tagOf
import consumers.Consumer2

/**
 * Any cloud backup error clears both the peripheral and cloud result flags before logging.
 */
class CloudBackupErrorHandler<T>(private val viewModel: BackupViewModel) : Consumer2<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.peripheralBackupResult.value = false
        viewModel.cloudBackupResult.value = false
        AppLogger.logException("${viewModel.tagOf()}::cloudBackup error", throwable)
    }
}
