package app.state

/**
 * A one-shot value carried by LiveData: the first reader takes the content, later readers
 * (a redelivery after a configuration change) get null.
 */
open class StateValue<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun consume(): T? = getContentIfNotHandled()

    /** The content whether or not it was handled. */
    fun peekContent(): T = content
}
