/*
 * Holds an atomic initialized flag, false at start, and a replaceable writer that starts as
 * DefaultEventWriter.
 */
package app.rum

import app.config.SdkConfig
import app.writer.DefaultEventWriter
import app.writer.EventWriter
import java.util.concurrent.atomic.AtomicBoolean

class EventBuffer(
    config: SdkConfig
) {
    val initialized = AtomicBoolean(false)
    var queue: EventWriter<Any> = DefaultEventWriter()
}
