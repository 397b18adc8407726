/*
 * Adapts a TextView to FieldCallback, so each string passed in replaces the view's text.
 */
package app.identity.signup

import android.widget.TextView
import app.location.CountryResolver.FieldCallback

class TextViewCallback(private val textView: TextView) : FieldCallback {
    override fun setText(string: String) {
        textView.text = string
    }
}
