package app.twofa2

import io.reactivex.rxjava3.functions.Consumer

import androidx.lifecycle.ViewModel
import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.LogTags

/**
 * The tag picks which view model type the viewModel field is cast to.
 */
internal class ErrorLogger(
  private val viewModel: ViewModel,
  private val tag: Int
) : Consumer<Throwable> {
  override fun accept(throwable: Throwable) {
    // The tag tells which view model the failed operation belongs to
    when (tag) {
      // Tag 0 needs a TwofaViewModel, or the cast throws ClassCastException.
      0 -> AppLogger.logException(
        "${LogTags.tagFor(viewModel as TwofaViewModel)}::updateUserTwofa error",
        throwable
      )
      // Any other tag needs a BackupViewModel, or the cast throws ClassCastException.
      else -> AppLogger.logException(
        "${LogTags.tagFor(viewModel as BackupViewModel)}::checkCloudBackup error",
        throwable
      )
    }
  }
}
