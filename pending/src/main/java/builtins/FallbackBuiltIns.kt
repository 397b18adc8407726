/*
 * Provides a built-ins set whose filter accepts every declaration, with one shared instance that
 * is created and initialized when the companion loads.
 */
package builtins

import core.BuiltIns
import filters.DeclarationFilter
import storage.NamedStorageManager

class FallbackBuiltIns(storageManager: NamedStorageManager) : BuiltIns(storageManager) {
    override fun declarationFilter(): DeclarationFilter {
        return DeclarationFilter.All
    }

    companion object {
        @JvmField
        val INSTANCE: FallbackBuiltIns =
                FallbackBuiltIns(NamedStorageManager("FallbackBuiltIns")).apply { initialize(true) }
    }
}
