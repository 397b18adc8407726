package app.pool

/**
 * An object pool strategy with an upper bound on the maximum pooled amount. When the upper pool
 * size is reached, any released instance is discarded and will be garbage collected.
 *
 * @param maxPoolSize The maximum size of the pool.
 */
open class BoundedObjectPool<T : Any>(maxPoolSize: Int) : Pool<T> {
  init {
    require(maxPoolSize > 0) { "The max pool size must be > 0" }
  }

  private val elements = arrayOfNulls<Any>(maxPoolSize)
  private var count = 0

  override fun release(instance: T): Boolean {
    // The identity check scans every slot. Releasing an instance already pooled throws
    // IllegalStateException rather than storing it twice.
    check(!elements.any { it === instance }) { "Already in the pool!" }

    if (count < elements.size) {
      // Slots fill from index 0 and acquire takes from the top, so the most recently released
      // instance is reused first.
      elements[count++] = instance
      return true
    }

    return false
  }

  @Suppress("UNCHECKED_CAST")
  override fun acquire(): T? {
    return if (count > 0) {
      val instance = elements[--count] as T
      // Clearing the slot stops the pool from keeping a reference to an instance it has handed
      // out.
      elements[count] = null
      instance
    } else null
  }
}
