package app.core.util

import com.google.android.gms.internal.measurement.X4_2
import com.google.android.gms.internal.measurement.Y4_2

/**
 * Factory for creating [Lazy] instances.
 */
object LazyFactory : ValueProvider {
    /**
     * The default lazy is SYNCHRONIZED, so the initializer runs at most once, under a lock.
     */
    fun createSynchronizedLazy(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)

    /**
     * PUBLICATION may run the initializer on several threads, but the first result wins. NONE has
     * no locking.
     */
    fun createLazy(mode: LazyThreadSafetyMode, initializer: () -> Any?): Lazy<Any?> =
        when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
            LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
        }

    override fun zza() = (Y4_2.b.get() as X4_2).zza().toInt()
}
