package inject.dispatch

import coroutines.CoroutineDispatcher
import coroutines.Dispatchers
import coroutines.internal.MainDispatcherLoader
import javax.inject.Inject

class DispatcherProviderImpl @Inject constructor() : DispatcherProvider {

    init {
        // the default and main dispatchers are read but not kept
        Dispatchers.default
        MainDispatcherLoader.dispatcher
    }

    /**
     * This is read once at construction, and every getDispatcher call returns this same IO
     * dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.io

    override fun getDispatcher(): CoroutineDispatcher = dispatcher
}
