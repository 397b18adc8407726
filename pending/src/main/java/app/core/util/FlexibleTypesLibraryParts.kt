package app.core.util

import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.z6_2

/**
 * Library code that the optimizer merged into FlexibleTypes (FlexibleTypes.kt): kotlin-reflect's
 * flexible-type helpers and a Google measurement flag value. Not the app's code; nothing calls it.
 */
object FlexibleTypesLibraryParts : ValueProvider {

    /**
     * Only a type whose Q0() is an od.x_2 counts as flexible; an od.N_2 does not.
     */
    val od.F_2.isFlexible: Boolean
        get() = Q0() is od.x_2

    /**
     * A flexible type yields its b bound, a plain od.N_2 is its own bound, and any other kind
     * throws.
     */
    val od.F_2.lowerBound: od.N_2
        get() = when (val type = Q0()) {
            is od.x_2 -> type.b
            is od.N_2 -> type
            else -> throw NoWhenBranchMatchedException()
        }

    val od.F_2.upperBound: od.N_2
        get() = when (val type = Q0()) {
            is od.x_2 -> type.c
            is od.N_2 -> type
            else -> throw NoWhenBranchMatchedException()
        }

    override fun zza() = (v6_2.b.get() as z6_2).zzb()
}
