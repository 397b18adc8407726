/*
 * Holds shared telemetry state in one object: a thread-safe RequestTracker registry keyed by
 * string, an initialization flag, and the current sink, which starts as a no-op.
 */
package app.telemetry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object TelemetryHolder {
    @JvmField
    val registry = ConcurrentHashMap<String, RequestTracker>()

    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmField
    var sink: TelemetrySink = NoOpTelemetrySink()
}
