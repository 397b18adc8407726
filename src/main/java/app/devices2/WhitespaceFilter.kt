package app.devices2

import android.text.InputFilter
import android.text.Spanned

internal class WhitespaceFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // dest is never read; a null return tells the framework to accept the inserted text as
        // typed, an empty one drops it.
        var filtered: CharSequence? = null
        for (i in start until end) {
            if (Character.isWhitespace(source[i])) {
                filtered = ""
                break
            }
        }
        return filtered
    }
}
