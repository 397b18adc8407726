package autofillrules

import java.util.Locale

object KeywordMatcher {
    /** Whether the text holds any of the keywords, ignoring case. */
    fun matches(text: String, keywords: List<String>): Boolean {
        val lower = text.lowercase(Locale.ROOT)
        return keywords.any { lower.contains(it) }
    }
}
