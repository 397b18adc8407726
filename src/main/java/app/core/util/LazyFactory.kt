/*
 * Builds Kotlin Lazy values, mapping each thread-safety mode onto the matching lazy call.
 */
package app.core.util

/**
 * Factory for creating [Lazy] instances.
 */
object LazyFactory {
    fun createSynchronizedLazy(initializer: () -> Any?): Lazy<Any?> = lazy(initializer)

    fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
        when (mode) {
            LazyThreadSafetyMode.SYNCHRONIZED -> lazy(initializer)
            // Publication mode may run the initializer on several threads but keeps the first
            // result.
            LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
            LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
        }
}
