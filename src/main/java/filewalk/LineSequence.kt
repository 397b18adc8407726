/*
 * Sequence over a BufferedReader's lines that reads one line ahead in hasNext and hands that line
 * out in next. Every iterator reads from the same reader, so lines consumed by one iterator are
 * gone for the next.
 */
package filewalk

import java.io.BufferedReader

class LineSequence(private val reader: BufferedReader) : Sequence<String> {
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            var nextLine: String? = null
            override fun next(): String {
                if (!hasNext()) throw NoSuchElementException()
                val line = nextLine
                nextLine = null
                return line!!
            }

            var done = false

            override fun hasNext(): Boolean {
                // Reads only when no line is cached, so repeated hasNext calls consume no extra
                // lines; once readLine returns null, done stops any further reads.
                if (nextLine == null && !done) {
                    nextLine = reader.readLine()
                    if (nextLine == null) {
                        done = true
                    }
                }
                return nextLine != null
            }
        }
    }
}
