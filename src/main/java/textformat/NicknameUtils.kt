package textformat

import text.TextCapitalizer

/** A nickname from a site's first name part: capitalized. */
object NicknameUtils {
    @JvmStatic fun capitalize(text: String?): String = TextCapitalizer.capitalize(text ?: "")
}
