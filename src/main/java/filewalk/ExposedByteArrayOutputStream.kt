/*
 * Exposes the stream's backing array without copying; only its first size() bytes hold written
 * data.
 */
package filewalk

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
