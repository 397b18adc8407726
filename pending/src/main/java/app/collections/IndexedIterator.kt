package app.collections

/**
 * Iterates over the keys in a TombstoneArray.
 */
class IndexedIterator internal constructor(
    private val items: TombstoneArray<Any>
) : IntIterator() {

    private var position: Int = 0
    override fun nextInt(): Int {
        // Yields the key, not the value, at the index, then advances.
        return items.keyAt(position++)
    }
    override fun hasNext(): Boolean {
        return position < items.size()
    }
}
