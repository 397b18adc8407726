/*
 * Checks byte ranges for UTF-8 well-formedness using signed Kotlin byte values (-128..127) rather
 * than unsigned ones. findMalformedUtf8 skips a leading ASCII run, then walks each multi-byte
 * sequence by its lead byte. It returns 0 when all sequences are complete, -1 when one is
 * malformed, or a packed nonzero state when the range ends partway through a sequence.
 * decodeIncomplete and pack2Bytes build that packed state from the one to three trailing bytes.
 * isProcessCanceled is a separate helper that looks for a class name in an exception's class
 * hierarchy.
 */
package app.text.utf8

object Utf8Utils {
    /**
     * The lead byte sits in the low byte and the second byte is XORed in shifted left by 8. For
     * example, lead -16 (0xF0) and second -128 (0x80) give 0x70F0 = 28912.
     */
    fun pack2Bytes(lead: Int, second: Int): Int {
        if (lead <= -12 && second <= -65) {
            val remaining = lead xor (second shl 8)
            return remaining
        }
        return -1
    }

    /**
     * index is one past the lead byte, so limit - index counts the bytes that follow it (0 to 2).
     * A larger count throws AssertionError.
     */
    fun decodeIncomplete(bytes: ByteArray, index: Int, limit: Int): Int {
        val lead = bytes[index - 1]
        when (limit - index) {
            0 -> return if (lead > -12) -1 else lead.toInt()
            1 -> return pack2Bytes(lead.toInt(), bytes[index].toInt())
            2 -> {
                val second = bytes[index]
                val third = bytes[index + 1]
                return if (lead > -12 || second > -65 || third > -65) -1 else lead.toInt() xor (second.toInt() shl 8) xor (third.toInt() shl 16)
            }
            else -> throw AssertionError()
        }
    }

    /**
     * Walks the superclass chain and compares canonical names, so subclasses also match, and the
     * named class never has to be loaded.
     */
    fun isProcessCanceled(exception: Throwable): Boolean {
        var clazz: Class<*>? = exception.javaClass
        do {
            if ("com.intellij.openapi.progress.ProcessCanceledException" == clazz?.canonicalName) {
                return true
            }
            clazz = clazz?.getSuperclass()
        } while (clazz != null)
        return false
    }

    // Returns 0 for well-formed input, -1 for a malformed sequence, or the state of a trailing incomplete sequence.
    fun findMalformedUtf8(bytes: ByteArray, start: Int, end: Int): Int {
        // Bytes with a non-negative signed value (0..127) are skipped one at a time.
        var pos = start
        while (pos < end) {
            if (bytes[pos].toInt() >= 0) {
                pos++
            } else {
                break
            }
        }

        // An all-ASCII range skips this block and reaches the final return 0.
        if (pos < end) {
            while (pos < end) {
                val offset = pos + 1
                val lead = bytes[pos]
                if (lead.toInt() < 0) {
                    // A lead below -32 (0x80..0xDF unsigned) starts a two-byte sequence. Leads
                    // below -62 (below 0xC2) are rejected, as is a second byte above -65 (above
                    // 0xBF).
                    if (lead.toInt() < -32) {
                        if (offset >= end) {
                            // Here the lead is at most -33, so the state returned for a truncated
                            // pair can never equal -1.
                            return lead.toInt()
                        }
                        pos = offset
                        if (lead.toInt() < -62 || bytes[offset].toInt() > -65) {
                            return -1
                        }
                        ++pos
                        continue
                    }
                    // Leads from -32 to -17 start three-byte sequences. When fewer than two bytes
                    // follow the lead, the partial state is returned.
                    if (lead.toInt() < -16) {
                        if (offset >= end - 1) {
                            return decodeIncomplete(bytes, offset, end)
                        }
                        val offset2 = offset + 1
                        val second = bytes[offset]
                        pos = offset2
                        // Besides checking continuation bytes, this rejects lead -32 with a second
                        // byte below -96, and lead -19 with a second byte of -96 or more.
                        if (second.toInt() > -65 || lead.toInt() == -32 && second.toInt() < -96 || lead.toInt() == -19 && second.toInt() >= -96 || bytes[offset2].toInt() > -65) {
                            return -1
                        }
                        pos = offset2 + 1
                        continue
                    }
                    // Any remaining negative lead (-16 or above) starts a four-byte sequence,
                    // which needs three bytes after the lead.
                    if (offset >= end - 2) {
                        return decodeIncomplete(bytes, offset, end)
                    }
                    val offset3 = offset + 1
                    val second = bytes[offset]
                    pos = offset3
                    // The shifted sum must be 0. Lead -16 with second -112 gives 0 and passes,
                    // while lead -16 with second -128 gives -16 >> 30 = -1 and fails. Lead -12
                    // puts 0x40000000 into the sum, so second -112 fails and second -128 passes.
                    if (second.toInt() > -65 || ((second.toInt() + 112 + (lead.toInt() shl 28)) shr 30) != 0 || bytes[offset3].toInt() > -65) {
                        return -1
                    }
                    val pos4 = offset3 + 1
                    pos = pos4
                    if (bytes[pos4].toInt() > -65) {
                        return -1
                    }
                    ++pos
                    continue
                }
                // Reached only for a non-negative byte inside the loop, which advances by one.
                pos = offset
            }
            // Every sequence in the range was complete and valid.
            return 0
        }

        return 0
    }
}
