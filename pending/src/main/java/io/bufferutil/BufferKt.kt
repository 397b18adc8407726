@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package io.bufferutil

import app.text.radix.CharsetHolder
import io.bufferutil.Buffer
import okio.Options
import io.bufferutil.Segment

@JvmField
val HEX_DIGITS = "0123456789abcdef".toByteArray(CharsetHolder.charset)

/**
 * newline is the index of '\n'. If the byte before it is '\r', both are dropped. For "ab\r\n",
 * newline is 3, so 2 bytes are read and 2 are skipped.
 */
internal fun Buffer.readUtf8Line(newline: Long): String {
    return if (newline > 0 && get(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(newline - 1L, CharsetHolder.charset)
        skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(newline, CharsetHolder.charset)
        skip(1L)
        result
    }
}

/**
 * Matches buffered bytes against options.trie without consuming them. Returns the matched option
 * index, or -1 if nothing matches. When selectTruncated is set, returns -2 if data runs out first,
 * including on an empty buffer.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head = head

    if (head == null) {
        if (selectTruncated) {
            return -2
        } else {
            return -1
        }
    }

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit
    var triePos = 0
    var prefixIndex = -1

    trieLoop@ while (true) {
        val trie = options.trie
        // Every node starts with two ints: a scan/select count, then the prefix index matched at
        // this node, or -1 if none.
        val scanOrSelect = trie[triePos++]
        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        if (s == null) {
            break@trieLoop // Out of data.
        }

        val nextStep: Int
        if (scanOrSelect < 0) {
            // Scan node: the following bytes must match the trie in order.
            val trieLimit = scanOrSelect * -1 + triePos
            while (true) {
                val byte0 = data[pos++].toInt() and 0xff
                if (byte0 != trie[triePos++]) {
                    return prefixIndex // Mismatch.
                }
                val scanComplete = triePos == trieLimit

                // Segments form a circular list, so coming back to head means every buffered byte
                // was read.
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    if (s === head) {
                        if (!scanComplete) break@trieLoop // Out of data before the scan completed.
                        s = null // Out of data at the end of the scan.
                    }
                }

                if (scanComplete) {
                    // The entry right after the scanned bytes is the next step.
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select node: one byte picks one of the choices.
            val byte0 = data[pos++].toInt() and 0xff
            // scanOrSelect byte values come first, then the same number of next steps. A match at
            // triePos takes its step from triePos + scanOrSelect.
            val selectLimit = triePos + scanOrSelect
            while (true) {
                if (triePos == selectLimit) {
                    return prefixIndex // No match.
                }
                if (byte0 == trie[triePos]) {
                    nextStep = trie[triePos + scanOrSelect]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                s = s.next!!
                pos = s.pos
                limit = s.limit
                data = s.data
                if (s === head) {
                    s = null // No more segments; the next trie node is the last one.
                }
            }
        }

        // A non-negative step is a final option index. A negative one is the negated trie position
        // of the next node.
        if (nextStep >= 0) {
            return nextStep
        }

        // Found another node to continue the search.
        triePos = -nextStep
    }

    // Data ran out mid-trie. With selectTruncated, -2 says more bytes could change the result;
    // otherwise the longest prefix seen so far is returned.
    return if (selectTruncated) -2 else prefixIndex
}
