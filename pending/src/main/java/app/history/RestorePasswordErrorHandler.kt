package app.history

import app.common.AppLogger
import app.core.util.LogTags
import functions.Consumer2

class RestorePasswordErrorHandler<T>(viewModel: PasswordSyncViewModel) : Consumer2<Throwable> {
    @JvmField
    val sViewModel = viewModel

    override fun accept(e: Throwable) {
        AppLogger.logException(LogTags.tagOf(sViewModel) + "::restorePassword error", e)
    }
}
