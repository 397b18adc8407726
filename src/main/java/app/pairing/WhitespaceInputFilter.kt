/*
 * Input filter that rejects an entire edit if any inserted character is whitespace.
 */
package app.pairing

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects input containing whitespace characters.
 */
class WhitespaceInputFilter : InputFilter {
  override fun filter(
    source: CharSequence,
    start: Int,
    end: Int,
    dest: Spanned?,
    dstart: Int,
    dend: Int
  ): CharSequence? {
    for (i in start until end) {
      // An empty result drops the whole inserted range, while null keeps it unchanged.
      if (source[i].isWhitespace()) {
        return ""
      }
    }
    return null
  }
}
