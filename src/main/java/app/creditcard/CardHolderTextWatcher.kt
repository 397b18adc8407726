/*
 * Copies each edit of the card holder field into the preview card's label after the text changes.
 */
package app.creditcard

import android.text.Editable
import android.text.TextWatcher

class CardHolderTextWatcher(val fragment: AddCreditCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val cardItem = fragment.binding?.cardItem
        if (cardItem != null) {
            val label = cardItem.label
            // If s is null, toString gives the text "null".
            label?.setText(s.toString())
        }
    }
}
