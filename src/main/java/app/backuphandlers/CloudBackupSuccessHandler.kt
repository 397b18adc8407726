package app.backuphandlers

import io.reactivex.rxjava3.functions.Consumer

import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.tagOf

/** Kind 1: the cloud backup was uploaded; the progress ends and the screen reports it done. */
class CloudBackupSuccessHandler(private val viewModel: BackupViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(result: Any) {
        AppLogger.logDebug("${viewModel.tagOf()}::cloudBackup  success")
        viewModel.cloudBackupResult.value = false
        viewModel.loading.value = true
    }
}
