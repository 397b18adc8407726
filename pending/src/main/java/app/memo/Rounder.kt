/*
 * Offers a rounding helper that rejects NaN and otherwise rounds a double to the nearest long; the
 * class also implements Producer and ValueProvider.
 */
package app.memo

import app.core.util.ValueProvider
import com.google.android.gms.internal.measurement.K5_2
import com.google.android.gms.internal.measurement.N5_2
import datastore.Producer
import datastore.ProduceScope

class Rounder : Producer<Any?>, ValueProvider<Any?> {

    override fun produceNewData(scope: ProduceScope): Any? { throw scope }

    override fun getValue(): Any? { return (K5_2.b.get() as N5_2).zzb() }

    companion object {
        /**
         * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2, and infinities saturate
         * to Long.MAX_VALUE or Long.MIN_VALUE.
         */
        fun roundToLong(d: Double): Long {
            return if (d.isNaN()) {
                // Math.round would turn NaN into 0
                throw IllegalArgumentException("Cannot round NaN value.");
            } else {
                Math.round(d);
            }
        }
    }
}
