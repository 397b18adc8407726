/*
 * Logs a failed note fetch, tagging the message with the view model's log tag before the
 * exception.
 */
package app.usernote

import io.reactivex.functions.Consumer
import app.common.AppLogger
import app.core.util.LogTags

class FetchErrorHandler(
    private val vm: NotesViewModel
) : Consumer<Throwable> {
    override fun accept(thr: Throwable) {
        AppLogger.logException(
            "${LogTags.tagFor(vm)}::" + "fetchUserNotes error",
            thr
        )
    }
}
