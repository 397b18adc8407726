/*
 * Unchecked exception type, visible within this module, carrying only a message.
 */
package kronos

internal class KronosException(message: String)
    : RuntimeException(message)
