/*
 * Each get() reads d6_2.b, casts it to g6_2 and returns its zzb() result; a value of another type
 * makes the cast throw.
 */
package app.input2

import android.view.MotionEvent
import app.core.util.ValueProvider
import com.google.android.gms.internal.measurement.d6_2
import com.google.android.gms.internal.measurement.g6_2

class PointerEventSource : ValueProvider<Any?> {
    override fun get(): Any? = (d6_2.b.get() as g6_2).zzb()

    fun hitTest(event: MotionEvent, state: PointerState): PointerCountSource =
            throw NullPointerException()
}
