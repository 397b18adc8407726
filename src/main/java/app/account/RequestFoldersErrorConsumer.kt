/*
 * Logs a fixed warning when the folder refresh chain fails.
 */
package app.account

import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer

internal object RequestFoldersErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        AppLogger.logWarn("REQUEST_FOLDERS_POST response error")
    }
}
