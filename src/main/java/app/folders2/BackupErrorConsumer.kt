/*
 * Logs errors from Rx chains, with the constructor's type choosing which view model the stored
 * ViewModel is cast to. Type 0 only logs; any other type also posts false to the backup view
 * model's result and loading values, using postValue so any thread may call it.
 */
package app.folders2

import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.backup3.BackupViewModel
import io.reactivex.rxjava3.functions.Consumer

// Type 0 reports a selected folder error of CategoriesViewModel; any other type handles a failed backup.
class BackupErrorConsumer(private val viewModel: ViewModel, private val type: Int) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (type) {
            // The cast throws ClassCastException if type 0 is paired with a view model that is not
            // a CategoriesViewModel.
            0 -> AppLogger.logException(LogTags.tag(viewModel as CategoriesViewModel) + "::getSelectedFolder error", t)
            else -> {
                // This cast smart-casts viewModel to BackupViewModel for the rest of the block,
                // and throws if it is another type.
                viewModel as BackupViewModel
                AppLogger.logException(LogTags.tag(viewModel) + "::deviceBackup error", t)
                viewModel.cloudBackupResult.postValue(false)
                viewModel.loading.postValue(false)
            }
        }
    }
}
