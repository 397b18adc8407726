package app.history

import app.common.AppLogger
import app.core.util.LogTags
import functions.Consumer2

class FetchPassHistoryErrorHandler<T>(viewModel: PasswordSyncViewModel) : Consumer2<Throwable> {
    @JvmField
    val sViewModel = viewModel

    /**
     * Only logs the error, tagged with the view model's log tag; nothing is rethrown.
     */
    override fun accept(e: Throwable) {
        AppLogger.logException(LogTags.tagOf(sViewModel) + "::fetchPassHistory error", e)
    }
}
