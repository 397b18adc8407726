package app.account

import app.common.AppLogger

internal object RequestFoldersErrorConsumer : fb.c_2<Throwable> {
    /**
     * Logs a warning only; the throwable is neither logged nor rethrown.
     */
    override fun accept(it: Throwable) {
        AppLogger.logWarn("REQUEST_FOLDERS_POST response error")
    }
}
