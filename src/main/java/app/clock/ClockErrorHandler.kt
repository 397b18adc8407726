package app.clock

import io.reactivex.rxjava3.functions.Consumer

import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.tagOf

/** A failed peripheral backup clears the peripheral and cloud result flags before logging. */
class ClockErrorHandler(private val viewModel: BackupViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        viewModel.peripheralBackupResult.value = false
        viewModel.cloudBackupResult.value = false
        AppLogger.logException("${viewModel.tagOf()}::peripheralBackup error", throwable)
    }
}
