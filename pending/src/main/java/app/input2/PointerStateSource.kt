/*
 * Each get() reads Z4_2.b, casts it to c5 and returns its zzb() result, so nothing is cached
 * between calls.
 */
package app.input2

import app.core.util.ValueProvider
import com.google.android.gms.internal.measurement.Z4_2
import com.google.android.gms.internal.measurement.c5

class PointerStateSource : ValueProvider<Any?> {
    override fun get(): Any? = (Z4_2.b.get() as c5).zzb()

    fun findIndex(count: PointerCountSource, state: PointerState): Int {
        throw NullPointerException()
    }
}
