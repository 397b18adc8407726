/*
 * Declares the one contract for building a LogEntry from a level, message, optional throwable,
 * attributes, tags, timestamp and source details.
 */
package app.logging

import app.logentry.LogEntry
import app.model2.ExtraProperties
import app.model2.LogSource
import app.model2.UserInfo

/**
 * Factory interface for creating log entries.
 */
interface LogEntryFactory {

    /**
     * Callers may omit the last three arguments: enabled then defaults to true, and userInfo and
     * extraProperties default to null.
     */
    fun create(
        level: Int,
        message: String,
        throwable: Throwable?,
        attributes: Map<String, Any?>,
        tags: Set<String>,
        timestamp: Long,
        origin: String,
        source: LogSource,
        crash: Boolean,
        category: String,
        anr: Boolean,
        enabled: Boolean = true,
        userInfo: UserInfo? = null,
        extraProperties: ExtraProperties? = null
    ): LogEntry
}
