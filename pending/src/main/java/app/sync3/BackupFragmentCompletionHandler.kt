package app.sync3

import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.LogTags

/**
 * Branch (kind != 0) of the R8-merged class BackupCompletionHandler serving BackupFragment's view
 * model; rejoins BackupCompletionHandler when that screen builds.
 */
class BackupFragmentCompletionHandler(private val target: Any, private val kind: Int) {

    fun accept(cause: Any) {
        if (kind != 0) {
            cause as String
            val viewModel = target as BackupViewModel
            viewModel.peripheralBackupResult.setValue(true)
            viewModel.cloudBackupResult.setValue(false)
            AppLogger.logDebug("${LogTags.getTag(viewModel)}::cloudBackup success")
        }
    }
}
