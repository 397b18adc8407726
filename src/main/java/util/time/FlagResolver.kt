package util.time

import android.content.Context
import co.valrifen.android.R
import java.util.Locale

/**
 * The flag image of a country: the drawable `flag_<iso code>` when the app has one, else the plain
 * flag placeholder.
 */
object FlagResolver {

    @JvmStatic
    fun resolve(context: Context, countryCode: String): Int {
        val id = context.resources.getIdentifier("flag_" + countryCode.lowercase(Locale.ROOT), "drawable", context.packageName)
        return if (id != 0) id else R.drawable.ic_flag
    }

    @JvmStatic
    fun flagResId(context: Context, countryCode: String): Int = resolve(context, countryCode)

    @JvmStatic
    fun getFlagResId(context: Context, countryCode: String): Int = resolve(context, countryCode)

    /** Whether a paired extension's default name puts its platform first ("Windows on Chrome"); browser first. */
    @JvmStatic
    fun platformFirst(): Boolean = false
}
