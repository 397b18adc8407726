package inject.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class DispatcherProviderImpl @Inject constructor() : DispatcherProvider {

    init {
        // the default and main dispatchers are read but not kept
        Dispatchers.Default
        Dispatchers.Main
    }

    /**
     * This is read once at construction, and every getDispatcher call returns this same IO
     * dispatcher.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun getDispatcher(): CoroutineDispatcher = dispatcher
}
