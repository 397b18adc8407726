package app.twofa2

import io.reactivex.rxjava3.functions.Consumer

import androidx.lifecycle.ViewModel
import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.LogTags

/**
 * Branch (tags other than 0) of the R8-merged class ErrorLogger serving BackupViewModel (pending);
 * rejoins ErrorLogger when that view model builds.
 */
internal class BackupViewModelErrorLogger(
  private val viewModel: ViewModel,
  private val tag: Int
) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    when (tag) {
      // Any tag other than 0 needs a BackupViewModel, or the cast throws ClassCastException.
      else -> AppLogger.logException(
        "${LogTags.tagFor(viewModel as BackupViewModel)}::checkCloudBackup error",
        throwable
      )
    }
  }
}
