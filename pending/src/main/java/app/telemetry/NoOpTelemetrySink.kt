/*
 * Implements every TelemetrySink method with a body that just returns Unit. A caller holding this
 * sink can report requests, spans, events, markers, errors and log lines, and nothing is recorded
 * or kept.
 */
package app.telemetry

import R6.Y0_2
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.g6_2

class NoOpTelemetrySink : TelemetrySink, Y0_2 {
    override fun startRequest(key: String, method: String, url: String, attributes: Map<String, Any?>) = Unit
    override fun finishRequest(key: String, statusCode: Int?, durationMs: Long?, outcome: RequestOutcome?, attributes: LinkedHashMap<*, *>?) = Unit
    override fun recordEvent(type: EventType?, name: String, attributes: Map<String, Any?>?) = Unit
    override fun recordError(key: String, message: String?, error: Throwable?, attributes: Map<*, *>) = Unit
    override fun endSpan(key: Any, attributes: Map<String, Any?>) = Unit
    override fun startSpan(attributes: Map<*, *>, name: String, key: Any) = Unit
    override fun recordMarker(name: String, attributes: LinkedHashMap<*, *>?) = Unit
    override fun log(message: String, level: LogLevel?, throwable: Throwable?, attributes: Map<String, Any?>?) = Unit
    override fun startEvent(type: EventType, name: String, attributes: LinkedHashMap<*, *>?) = Unit

    /**
     * Reads the value held by d6_2.b, casts it to g6_2 and returns its zzc() as an Int. The cast
     * fails if that value is null or is not a g6_2.
     */
    override fun zza(): Any? = (d6_2.b.get() as g6_2).zzc().toInt()
}
