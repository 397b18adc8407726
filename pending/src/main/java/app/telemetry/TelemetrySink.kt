/*
 * Declares the contract that telemetry is reported through. Requests start and finish under a
 * String key and spans open and close under a key of any type. Events, markers, errors and log
 * lines are also reported, each with optional attributes. Parameter order and nullability differ
 * from method to method; for example, startSpan takes its attributes first.
 */
package app.telemetry

interface TelemetrySink {
    fun startRequest(key: String, method: String, url: String, attributes: Map<String, Any?>)
    fun finishRequest(key: String, statusCode: Int?, durationMs: Long?, outcome: RequestOutcome?, attributes: LinkedHashMap<*, *>?)
    fun recordEvent(type: EventType?, name: String, attributes: Map<String, Any?>?)
    fun recordError(key: String, message: String?, error: Throwable?, attributes: Map<*, *>)
    fun endSpan(key: Any, attributes: Map<String, Any?>)
    fun startSpan(attributes: Map<*, *>, name: String, key: Any)
    fun recordMarker(name: String, attributes: LinkedHashMap<*, *>?)
    fun log(message: String, level: LogLevel?, throwable: Throwable?, attributes: Map<String, Any?>?)
    fun startEvent(type: EventType, name: String, attributes: LinkedHashMap<*, *>?)
}
