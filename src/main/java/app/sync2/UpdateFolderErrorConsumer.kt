/*
 * Logs an error from any step of the updateFolder chain with the view model's tag; nothing is
 * retried.
 */
package app.sync2

import io.reactivex.rxjava3.functions.Consumer
import app.common.AppLogger
import app.core.util.LogTags

class UpdateFolderErrorConsumer(private val viewModel: SyncViewModel) : Consumer<Throwable> {

    override fun accept(throwable : Throwable) {
        AppLogger.logException("${LogTags.tag(viewModel)}::updateFolder error", throwable)
    }
}
