/*
 * Function object that prefixes its string argument with "(raw) "; instance is shared.
 */
package app.text

class RawPrefixer : Function1<String, String> {
    override fun invoke(it: String): String = "(raw) $it"

    companion object {
        @JvmField
        val instance = RawPrefixer()
    }
}
