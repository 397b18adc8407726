/*
 * Reports whether a type's Q0() is a qd.i_2, either directly or through the U0() of an od.x_2, and
 * holds a request hook whose body is empty.
 */
package app.core.util

import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2
import okhttp3.Request

object RequestTracing : ValueProvider {
    fun od.F_2.isCapturedType(): Boolean = when (val type = Q0()) {
        is qd.i_2 -> true
        is od.x_2 -> type.U0() is qd.i_2
        else -> false
    }

    /**
     * Called with a traced request and its span; does nothing.
     */
    fun onRequest(request: Request?, span: Ga.b_2) {
    }

    override fun zza() = (R4_2.b.get() as Q4_2).zzad().toInt()
}
