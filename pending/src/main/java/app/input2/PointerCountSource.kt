/*
 * Each get() returns the zzd() result of the g6_2 read from d6_2.b.
 */
package app.input2

import app.core.util.ValueProvider
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.g6_2

class PointerCountSource : ValueProvider<Any?> {
    override fun get(): Any? = (d6_2.b.get() as g6_2).zzd()
}
