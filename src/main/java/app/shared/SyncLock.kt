/*
 * Provides one shared object to synchronize on across the app.
 */
package app.shared

object SyncLock {
    @JvmField
    val lock = Any()
}
