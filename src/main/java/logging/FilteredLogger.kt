/*
 * Writes messages to the Android log under a fixed tag when the predicate accepts the level. A
 * throwable's stack trace is logged as a second entry at the same level.
 */
package logging

import android.util.Log

class FilteredLogger(private val predicate: (Int) -> Boolean) {
    private val tag = "Datadog"

    fun log(level: Int, message: String, throwable: Throwable?) {
        if (!predicate(level)) return

        Log.println(level, tag, message)

        throwable?.let {
            Log.println(level, tag, Log.getStackTraceString(it))
        }
    }
}
