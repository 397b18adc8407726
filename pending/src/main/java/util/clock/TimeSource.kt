/*
 * Returns the current time in seconds, as ClockDelegate.read() gives it.
 */
package util.clock

object TimeSource {
    fun currentSeconds(): Int {
        return ClockDelegate.read()
    }
}
