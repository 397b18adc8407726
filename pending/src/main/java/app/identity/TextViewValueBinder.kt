/*
 * Copies every value a ValueSource reports into the wrapped TextView as its text.
 */
package app.identity

import android.widget.TextView
import app.format.ValueSource

class TextViewValueBinder(val textView: TextView) : ValueSource.Listener {
  override fun onValueChanged(value: String?) {
    textView.text = value
  }
}
