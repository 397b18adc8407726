package graphics.geometry

import app.core.util.ValueProvider
import com.bumptech.glide.manager.m_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2

class OffsetFactory : ValueProvider, m_2 {

    override fun provide(): Any {
        return (R4_2.b.get() as Q4_2).zzr()
    }

    companion object {
        /**
         * Packs x into the high and y into the low 32 bits, e.g. pack(1f, 2f) is
         * 0x3F80000040000000.
         */
        @JvmStatic
        fun pack(x: Float, y: Float): Long {
            // Both (x,y) need to be turned into Long to avoid propagating sign bit.
            val l1 = x.toBits().toLong() shl 32
            // The mask drops the sign-extended upper bits of y so they cannot overwrite x.
            val l2 = y.toBits().toLong() and 0xFFFFFFFF
            val packed = l1.or(l2)
            // makes sure Offset is initialized
            Offset.zero
            return packed
        }
    }
}
