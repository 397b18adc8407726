package app.core.util

import android.view.View
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.m6_2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Helpers for dealing with dialogs.
 */
object DialogUtils : ValueProvider, t5.d_2 {
    /**
     * Set custom view on this instance, with padding options.
     *
     * @param dialog the dialog instance.
     */
    fun setCustomViewPadding(dialog: t3.e_2, padding: Int?) {
        // Stores false under this key, so vertical padding stays around the custom view. Only the
        // content layout receives padding.
        dialog.a.put("md.custom_view_no_vertical_padding", false)
        dialog.c.contentLayout.a(padding, null, false, false)
    }

    /**
     * @param duration the duration in seconds.
     * @return the duration as text, or null when it matches no band.
     */
    fun formatDuration(duration: Double): String? {
        /*
         * 1000 ms - 1 second
         * 60 seconds - 1 minute
         * 60 mintues - 1 hour
         * 24 hours - 1 day
         * 31 days (2678400 seconds) there are a lot of variations here - 1 month
         * 12 months (372 days) (32140800 seconds) - 1 year
         */

        if (duration < 1.0) {
            // Durations under one second produce no text. Values from 3214080000 seconds (100 of
            // the 372-day years) up match no band either.
            return null
        }
        // Each band divides by its unit's length. For example, 5400 seconds is 1.5 hours and
        // rounds to "2 hours".
        if (duration < 60) {
            val lowercaseS = duration
            return pluralize(lowercaseS, "%s second")
        } else if (duration < 3600) {
            val lowercaseM = divideDouble(duration, 60.0)
            return pluralize(lowercaseM, "%s minute")
        } else if (duration < 86400) {
            val lowercaseH = divideDouble(duration, 3600.0)
            return pluralize(lowercaseH, "%s hour")
        } else if (duration < 2678400) {
            val lowercaseD = divideDouble(duration, 86400.0)
            return pluralize(lowercaseD, "%s day")
        } else if (duration < 32140800) {
            val lowercaseMo = divideDouble(duration, 2678400.0)
            return pluralize(lowercaseMo, "%s month")
        } else if (duration < 3214080000.0) {
            val lowercaseY = divideDouble(duration, 32140800.0)
            return pluralize(lowercaseY, "%s year")
        }
        return null
    }

    /**
     * Properly divides a [Double] by a [Double] and returning the result as a [Double].
     *
     * @param a The numerator.
     * @param b The denominator.
     * @return Returns a `double` as a result of dividing [a] by [b].
     */
    fun divideDouble(a: Double, b: Double): Double =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), RoundingMode.HALF_DOWN).toDouble()

    /**
     * Pluralize text.
     *
     * @param a        the value evaluate.
     * @param template the template to apply.
     * @return formatted string.
     */
    fun pluralize(a: Double, template: String): String =
        "${template.format(Math.round(a))}${if (Math.round(a) == 1L) "" else "s"}"

    /**
     * Retrieve the custom view previously inflated into this dialog.
     *
     * @return a [View] from custom view.
     */
    fun t3.e_2.getCustomView(): View =
        this.c.contentLayout.customView ?: error(
            "You have not setup this dialog as a customView dialog.",
        )

    override fun zza() = (j6_2.b.get() as m6_2).zzb()
}
