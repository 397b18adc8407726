/*
 * Creates view models for ViewModelProvider from an injected map of view model classes to
 * providers. It looks up the exact class first, then falls back to a registered subclass of the
 * requested type. It throws IllegalArgumentException when neither lookup finds a provider.
 */
package app.sync2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class MultiProviderViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel?>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<out ViewModel>? = creators[modelClass]

        // fall back to the first registered class the requested one is assignable from
        if (creator == null) {
            // The map's own iteration order decides which provider wins when several registered
            // classes are subclasses of the requested one.
            for ((key, value) in creators) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }

        if (creator == null) {
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        @Suppress("UNCHECKED_CAST")
        return creator.get() as T

    }
}
