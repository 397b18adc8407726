/*
 * Predicate that is true when a type's N0().t() result is a c0_2 or a d0_2, shared through
 * instance.
 */
package app.filter2

import od.u0_2
import yc.c0_2
import yc.d0_2

class ProviderOrLeafPredicate : (u0_2) -> Boolean {

    override fun invoke(type: u0_2): Boolean {
        val descriptor = type.N0().t()
        return descriptor is c0_2 || descriptor is d0_2
    }

    companion object {
        val instance = ProviderOrLeafPredicate()
    }

}
