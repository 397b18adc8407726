package app.twofa2

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards each value to a function.
 *
 * Two instances are equal when they wrap the same function.
 *
 * @param T The type of data being observed.
 * @property function The function to be invoked when the data changes.
 */
class FunctionObserver<T>(
    private val function: (T) -> Unit,
) : Observer<T>, FunctionAdapter {
    /** Returns the wrapped function. */
    override fun getFunctionDelegate(): Function<*> =
        function

    /**
     * Called when the data is changed. Invokes the stored [function] with the
     * new value.
     */
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Compares the wrapped functions of two function-backed observers.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            // Equality depends only on the wrapped function. Two wrappers of the same function
            // count as the same observer.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            // Observers that are not function-backed never compare equal.
            false
        }

    /**
     * Returns the hash code of the underlying function.
     */
    override fun hashCode(): Int =
        getFunctionDelegate().hashCode()
}
