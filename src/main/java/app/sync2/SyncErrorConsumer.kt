/*
 * Logs any performSync failure with the view model's tag; nothing is rethrown or shown to the
 * user.
 */
package app.sync2

import io.reactivex.rxjava3.functions.Consumer
import app.common.AppLogger
import app.core.util.LogTags

class SyncErrorConsumer(private val viewModel: SyncViewModel) : Consumer<Throwable> {

    override fun accept(throwable : Throwable) {
        AppLogger.logException("${LogTags.tag(viewModel)}::performSync error", throwable)
    }
}
