/*
 * Uses the same type switch as BackupErrorConsumer but accepts Any, so one class serves as both an
 * error callback and a success callback. Type 0 casts the value to Throwable and logs it. Any
 * other type logs a debug line and posts to the backup view model's loading and result values.
 */
package app.folders2

import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.backup3.BackupViewModel
import io.reactivex.rxjava3.functions.Consumer

// Type 0 reports a folder loading error of CategoriesViewModel; any other type handles a successful backup.
class BackupFoldersConsumer(private val viewModel: ViewModel, private val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            // With type 0, a value that is not a Throwable makes this cast throw.
            0 -> AppLogger.logException(LogTags.tag(viewModel as CategoriesViewModel) + "::getFolders error", t as Throwable)
            else -> {
                viewModel as BackupViewModel
                AppLogger.logDebug(LogTags.tag(viewModel) + "::deviceBackup  success")
                viewModel.loading.postValue(true)
                viewModel.cloudBackupResult.postValue(false)
            }
        }
    }
}
