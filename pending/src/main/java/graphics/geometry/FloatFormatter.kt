/*
 * Formats a Float to one decimal place for Rect2.toString, and separately supplies a value through
 * provide() while leaving the activity callback empty.
 */
package graphics.geometry

import android.app.Activity
import app.core.util.ValueProvider
import com.bumptech.glide.manager.f_2
import com.google.android.gms.internal.measurement.Q4_2
import com.google.android.gms.internal.measurement.R4_2
import kotlin.math.max
import kotlin.math.pow

class FloatFormatter : ValueProvider, f_2 {

    companion object {

        // Rounds half up to the given number of decimal places
        @JvmStatic
        fun formatFloat(value: Float): String {
            // decimalPlaces is always 1, so scale is 10 and the last line returns the Float's
            // toString; e.g. 2.36f scales to 23.6, truncates to 23, the 0.6 remainder rounds up to
            // 24, giving "2.4".
            val decimalPlaces = max(1, 0)
            val scale = 10.0.pow(decimalPlaces.toDouble()).toFloat()
            val scaled = value * scale
            val truncated = scaled.toInt()
            val result = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / scale
            return if (decimalPlaces > 0) result.toString() else result.toInt().toString()
        }
    }

    override fun provide(): Any {
        return (R4_2.b.get() as Q4_2).v()
    }

    override fun a(activity: Activity) {}
}
