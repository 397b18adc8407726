/*
 * Passes each event through unchanged; every instance equals every other and hashes to zero.
 */
package app.events.identity

class IdentityTransformer<T : Any> : z4.a_2<T> {

    override fun b(event: T): T {
        return event
    }

    override fun equals(obj: Any?): Boolean = obj is IdentityTransformer<*>

    override fun hashCode(): Int = 0
}
