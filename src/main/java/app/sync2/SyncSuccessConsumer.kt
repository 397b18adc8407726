/*
 * Logs a debug line when performSync succeeds; the response string is ignored and never logged.
 */
package app.sync2

import io.reactivex.rxjava3.functions.Consumer
import app.common.AppLogger
import app.core.util.LogTags

class SyncSuccessConsumer(private val viewModel: SyncViewModel) : Consumer<String> {

    override fun accept(response : String) {
        AppLogger.logDebug("${LogTags.tag(viewModel)}::performSync success")
    }
}
