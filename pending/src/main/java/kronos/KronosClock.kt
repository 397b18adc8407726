package kronos

import sync.SyncCache

/**
 * A clock whose sync data can be read through cache and stopped with shutdown.
 */
public interface KronosClock {

  /** The cached sync data. */
  public val cache: SyncCache

  /** Shuts this clock down. */
  public fun shutdown()
}
