/*
 * Runs on a background thread and checks that the handler's looper is still responsive by posting
 * a PingToken and waiting up to timeoutMs for it to run. If the token has not run by then, it logs
 * an "Application Not Responding" message carrying the looper thread's stack trace. It then waits
 * with no time limit until the token runs. The loop pauses intervalMs between pings and ends when
 * stopped is set, the thread is interrupted, or the post fails.
 */
package app.anr

import android.os.Handler
import app.telemetry.ErrorSource
import app.telemetry.TelemetryHolder

class AnrWatchdog(val handler: Handler) : Runnable {

    val timeoutMs = 5000L
    val intervalMs = 500L
    var stopped = false

    @Suppress("SleepInsteadOfDelay")
    override fun run() {
        while (!Thread.interrupted()) {
            if (stopped) return
            try {
                val watchdogTask = PingToken()
                // Holding the token's lock before posting means its synchronized run cannot set
                // responded and notify until wait has released the lock, so the notification
                // cannot be missed.
                synchronized(watchdogTask) {
                    if (!handler.post(watchdogTask)) {
                        return
                    }
                    (watchdogTask as Object).wait(timeoutMs)
                    if (!watchdogTask.responded) {
                        TelemetryHolder.sink.logMessage(
                            "Application Not Responding",
                            ErrorSource.SOURCE,
                            AnrException().apply {
                                stackTrace = handler.looper.thread.stackTrace
                            },
                            emptyMap(),
                        )
                        (watchdogTask as Object).wait()
                    }
                }

                if (intervalMs > 0) {
                    Thread.sleep(intervalMs)
                }
            } catch (_: InterruptedException) {
                return
            }
        }
    }

    class PingToken : Runnable {
        var responded = false

        @Synchronized
        override fun run() {
            responded = true
            (this as Object).notifyAll()
        }
    }
}
