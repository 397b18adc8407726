/*
 * Entry-set logic that casts itself to MapEntries and delegates to that backing map: contains
 * checks the whole entry, and remove deletes by key only when the stored value also matches.
 */
package app.util.collections

import Wb.f_2

abstract class AbstractMapEntrySet<E : Map.Entry<K, V>, K, V> : f_2<E>() {
    @Suppress("UNCHECKED_CAST")
    override fun contains(element: E): Boolean {
        return (this as MapEntries<E, K, V>).map.containsEntry(element)
    }

    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): Boolean {
        val map = (this as MapEntries<E, K, V>).map
        map.checkIsMutable()
        val index = map.findKey(element.key)
        // Only remove when the stored value matches the entry's value
        if (index < 0) return false
        if (map.valuesArray!![index] != element.value) return false
        map.removeEntryAt(index)
        return true
    }
}
