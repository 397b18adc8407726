package app.core.util

import app.accessrevoked.AccessRevokedArgsViewModel
import app.viewmodel.ViewModelFactory
import com.google.android.gms.internal.measurement.v6_2
import com.google.android.gms.internal.measurement.z6_2

/**
 * Helpers for inspecting flexible types.
 */
object FlexibleTypes : ValueProvider, ViewModelFactory {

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

    override fun create(owner: androidx.lifecycle.D_2): androidx.lifecycle.K_2 =
        AccessRevokedArgsViewModel(owner)

    override fun zza() = (v6_2.b.get() as z6_2).zzb()
}
