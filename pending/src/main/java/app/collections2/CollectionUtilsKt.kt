/*
 * Merges two collections into an insertion-ordered set, and copies a list of values into a
 * CompactCollection while skipping null and Value.Empty.
 */
package app.collections2

import app.compact.CompactCollection
import app.values.Value

fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) {
        return collection1
    }
    if (collection1 == null) {
        return collection
    }
    // When the first collection is already a LinkedHashSet, it is extended in place and returned,
    // so the caller's own set changes; any other collection is copied into a new set.
    if (collection1 is LinkedHashSet) {
        collection1.addAll(collection)
        return collection1
    }

    val resultSet = LinkedHashSet(collection1)
    resultSet.addAll(collection)
    return resultSet
}

fun filterKnownValues(from: ArrayList<Value?>): CompactCollection<Value> {
    val result = CompactCollection<Value>()

    for (value in from)
        if (value != null && value !== Value.Empty)
            result.add(value)

    return result
}
