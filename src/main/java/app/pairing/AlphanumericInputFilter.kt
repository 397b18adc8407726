package app.pairing

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects input containing characters that are not letters or digits.
 */
class AlphanumericInputFilter : InputFilter {

  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    for (i in start until end) {
      // Any single invalid character rejects the whole inserted chunk, including its valid
      // characters.
      if (!source[i].isLetterOrDigit()) {
        return ""
      }
    }
    // Null accepts the input unchanged.
    return null
  }
}
