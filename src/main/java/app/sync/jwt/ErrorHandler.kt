package app.sync.jwt

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.functions.Consumer

/** Logs a failed load of the search list (kind 0: its SearchViewModel [owner]); the list stays empty. */
class ErrorHandler(val owner: Any, val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tag(owner)}::getItems error", error)
    }
}
