package graphics.geometry

import app.core.util.ValueProvider
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2

class OffsetPacker : ValueProvider {

    override fun provide(): Any {
        return (R4_2.b.get() as Q4_2).l().toInt()
    }

    companion object {

        @JvmStatic
        fun pack(x: Float, y: Float): Long {
            // Both (x,y) need to be turned into Long to avoid propagating sign bit.
            val l1 = x.toBits().toLong() shl 32
            // Masking keeps y in the low 32 bits; without it a negative y's sign extension would
            // set every bit of x.
            val l2 = y.toBits().toLong() and 0xFFFFFFFF
            val packed = l1.or(l2)
            // makes sure OffsetConstants is initialized
            OffsetConstants.zeroIndex
            return packed
        }
    }
}
