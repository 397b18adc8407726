/*
 * Treats a slice of an object array, from offset for count slots, as a list: it compares the slice
 * with a list, renders it as text, or sets a range to null, with no bounds checks beyond the
 * array's own.
 */
package app.core.util

import com.google.android.gms.internal.measurement.K5_2
import com.google.android.gms.internal.measurement.N5_2

object ArrayUtils : ValueProvider {
    fun arrayEqualsList(os: Array<Any?>, offset: Int, count: Int, list: List<*>): Boolean {
        val size = list.size
        // Differing sizes return false at once, and count 0 against an empty list yields true.
        if (count == size) {
            var index = 0
            while (index < count) {
                if (os[offset + index] != list[index]) {
                    return false
                }
                index++
            }
            return true
        }
        return false
    }

    fun arrayToString(os: Array<Any?>, offset: Int, count: Int, collection: Collection<*>?): String {
        val sb = StringBuilder(count * 3 + 2)
        sb.append("[")
        for (index in 0..<count) {
            if (index > 0) {
                sb.append(", ")
            }
            val o = os[offset + index]
            // This identity check stops a collection that holds itself from being printed
            // recursively.
            if (o === collection) {
                sb.append("(this Collection)")
            } else {
                sb.append(o)
            }
        }
        sb.append("]")
        return sb.toString()
    }

    fun Array<Any?>.fillNulls(from: Int, to: Int) {
        for (index in from..<to) {
            this[index] = null
        }
    }

    override fun zza() = (K5_2.b.get() as N5_2).zzc()
}
