/*
 * Formats a number as two lowercase hex digits after narrowing it to a byte: 255 becomes byte -1
 * and prints "ff", 256 prints "00".
 */
package app.telemetry.rum

import java.util.Locale

class ByteToHexFormatter : (Number) -> String {

    override fun invoke(byte: Number): String {
        return java.lang.String.format(Locale.US, "%02x", *arrayOf<Any?>(byte.toByte()))
    }

    companion object {
        @JvmField
        val HEX_FORMATTER = ByteToHexFormatter()
    }
}
