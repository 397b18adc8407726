package app.pool

/**
 * Provides a synchronized upper-bounded [app.pool.BoundedObjectPool].
 *
 * @param maxPoolSize The maximum size of the pool.
 */
class SynchronizedObjectPool<T : Any>(maxPoolSize: Int) : BoundedObjectPool<T>(maxPoolSize) {
  /**
   * A private lock means outside code synchronizing on the pool instance cannot block these calls.
   */
  private val lock = Any()

  override fun release(instance: T): Boolean {
    synchronized(lock) { return super.release(instance) }
  }

  override fun acquire(): T? {
    synchronized(lock) { return super.acquire() }
  }
}
