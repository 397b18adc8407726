package inject.dispatch

import coroutines.CoroutineDispatcher

interface DispatcherProvider {

    /**
     * DispatcherProviderImpl always returns Dispatchers.io here.
     */
    fun getDispatcher(): CoroutineDispatcher
}
