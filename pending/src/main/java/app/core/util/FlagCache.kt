package app.core.util

import android.text.TextUtils
import com.google.android.gms.internal.measurement.A1_2
import com.google.android.gms.internal.measurement.A_2

/**
 * Cache that loads the value for a key from the configs held by [store].
 */
class FlagCache(val store: MigrationStep) : w.f_2<String, A_2>(20) {
    /**
     * Returns null for an empty key, or for a config that is absent or whose w() is zero.
     * Otherwise the config is applied or loaded before the key is read.
     */
    override fun a(key: String): A_2? {
        B6.l_2.e(key)
        val store = this.store
        store.checkState()
        B6.l_2.e(key)
        if (!TextUtils.isEmpty(key)) {
            val config = store.configs[key] as A1_2?
            if (config != null && config.w() != 0) {
                if (store.configs.containsKey(key) && store.configs[key] != null) {
                    store.applyConfig(key, store.configs[key] as A1_2)
                } else {
                    store.loadConfig(key)
                }
                // Read from a snapshot of the cache taken under its lock.
                val cache = store.flagCache
                val snapshot = LinkedHashMap<Any?, Any?>()
                synchronized(cache.c) {
                    for (entry in cache.b.a.entries) {
                        snapshot[entry.key] = entry.value
                    }
                }
                // The lookup runs on the copy, outside cache.c.
                return snapshot[key] as A_2?
            }
        }
        return null
    }
}
