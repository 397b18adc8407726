package kronos

import clock.Clock
import sync.SyncStore
import time.DefaultSyncStore

/**
 * Wraps clock so its sync fields can be saved, restored and reset.
 */
internal class KronosClockState(
    private val clock: Clock,
    store: DefaultSyncStore
) {

  private val store: SyncStore = store

  // Returns null while no cached time has been stored.
  fun snapshot(): KronosSync.KronosClockSnapshot? {
    // Read under the lock that restore and reset take, so the three fields belong together.
    synchronized(this) {
      val uptime = clock.uptime
      val cachedTime = clock.cachedTime
      val offset = clock.offset
      return if (cachedTime == 0L) null else KronosSync.KronosClockSnapshot(uptime, cachedTime, offset, store)
    }
  }

  fun restore(snapshot: KronosSync.KronosClockSnapshot) {
    // All three clock fields are written under one lock on this instance, the same lock reset
    // uses.
    synchronized(this) {
      clock.uptime = snapshot.uptime
      clock.cachedTime = snapshot.cachedTime
      clock.offset = snapshot.offset
    }
  }

  fun reset() {
    synchronized(this) {
      clock.reset()
    }
  }
}
