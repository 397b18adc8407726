package app.collections

/**
 * An iterator that cannot mutate anything.
 *
 * @param V type of values in the data structure
 */
class CollectionIterator<V : Any> internal constructor(
    private val items: TombstoneArray<V>
) : Iterator<V> {

    private var position: Int = 0

    override fun hasNext(): Boolean {
        return position < items.size()
    }

    /**
     * Yields values in index order, one slot per call; nothing is removed.
     */
    override fun next(): V {
        return items.valueAt(position++)
    }
}
