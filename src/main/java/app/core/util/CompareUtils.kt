package app.core.util

/** Null-safe ordering for the list comparators: null sorts before any value. */
object CompareUtils {
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

    @JvmStatic
    fun compareStrings(a: String?, b: String?): Int = compareValues(a, b)
}
