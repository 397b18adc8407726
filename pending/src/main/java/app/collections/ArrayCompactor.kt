/*
 * Removes tombstoned entries from a TombstoneArray in place, sliding each surviving key and value
 * down in order, then clears its garbage flag and sets count to the number of survivors.
 */
package app.collections

object ArrayCompactor {

    @JvmField
    val TOMBSTONE = Any()

    /**
     * Compacts the entire array in one linear pass, dropping tombstoned entries.
     */
    @JvmStatic
    fun compact(array: TombstoneArray<Any?>) {
        var newCount = 0
        val size = array.count
        val keys = array.keys
        val values = array.values
        for (oldIndex in 0 until size) {
            val value = values[oldIndex]
            if (value !== TOMBSTONE) {
                if (newCount != oldIndex) {
                    keys[newCount] = keys[oldIndex]
                    values[newCount] = value
                    // Clears the vacated slot: with values [a, T, b], b moves to index 1 and slot
                    // 2 is nulled.
                    values[oldIndex] = null
                }
                newCount++
            }
        }
        array.garbage = false
        array.count = newCount
    }
}
