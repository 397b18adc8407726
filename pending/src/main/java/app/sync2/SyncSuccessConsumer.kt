package app.sync2

import app.common.AppLogger
import app.core.util.LogTags

/**
 * Only logs; the response string is ignored.
 */
class SyncSuccessConsumer(private val viewModel: SyncViewModel) : fb.c_2<String> {

    override fun accept(response : String) {
        AppLogger.logDebug("${LogTags.tag(viewModel)}::performSync success")
    }
}
