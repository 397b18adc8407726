package app.filter2

import od.u0_2
import yc.c0_2
import yc.d0_2

class ProviderPredicate : (u0_2) -> Boolean {

    // Matches types whose classifier is a d0_2 declared inside a c0_2.
    override fun invoke(type: u0_2): Boolean {
        val descriptor = type.N0().t()
        return descriptor is d0_2 && descriptor.f_5() is c0_2
    }

    companion object {
        val instance = ProviderPredicate()
    }

}
