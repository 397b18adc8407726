package progress

import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs when a request is subscribed: kind 1 switches the progress of [target], a
 * `(Boolean) -> Unit`, on.
 */
class ProgressConsumer(private val target: Any, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit).invoke(true)
        }
    }
}
