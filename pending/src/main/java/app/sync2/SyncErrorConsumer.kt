package app.sync2

import app.common.AppLogger
import app.core.util.LogTags

/**
 * Only logs the failure; nothing is retried or rethrown.
 */
class SyncErrorConsumer(private val viewModel: SyncViewModel) : fb.c_2<Throwable> {

    override fun accept(throwable : Throwable) {
        AppLogger.logException("${LogTags.tag(viewModel)}::performSync error", throwable)
    }
}
