/*
 * Declares one source of a CoroutineDispatcher for injection.
 */
package inject.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {

    fun getDispatcher(): CoroutineDispatcher
}
