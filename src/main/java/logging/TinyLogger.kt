package logging

import app.common.AppLogger

/**
 * Debug logging for the migration steps.
 */
object TinyLogger {
    @JvmStatic
    fun logDebugApi(message: String?, vararg args: Any?) {
        AppLogger.logDebug(message, *args)
    }
}
