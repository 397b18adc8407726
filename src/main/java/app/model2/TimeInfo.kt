/*
 * Holds device and server times in nanoseconds, plus a server time offset in both nanoseconds and
 * milliseconds.
 */
package app.model2

data class TimeInfo(
    val deviceTimeNs: Long,
    val serverTimeNs: Long,
    val serverTimeOffsetNs: Long,
    val serverTimeOffsetMs: Long
)
