package app.sync4

import io.reactivex.rxjava3.functions.Function


/**
 * Passes a list on as an [Iterable].
 */
object ListToIterable : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Null or any non-List input throws here.
        return t as List<*>
    }
}
