package app.devices2

import android.text.InputFilter
import android.text.Spanned

class LetterOrDigitFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Only the inserted range source[start, end) is checked; a null return keeps that text
        // unchanged, an empty one drops it.
        var filtered: CharSequence? = null
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i])) {
                filtered = ""
                break
            }
        }
        return filtered
    }
}
