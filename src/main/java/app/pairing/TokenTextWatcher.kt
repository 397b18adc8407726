/*
 * Watches the token field; when it holds exactly six characters, it hides the keyboard, shows the
 * fragment's progress bar and passes the text to the view model's parseToken.
 */
package app.pairing

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import app.viewutils.hideKeyboard

class TokenTextWatcher(
    private val fragment: ScanQrFragment,
    private val tokenField: EditText) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        // Six matches the field's LengthFilter; shorter input does nothing.
        if (s.length == 6) {
            fragment.hideKeyboard()
            fragment.binding!!.progressBar.visibility = View.VISIBLE
            fragment.viewModel.parseToken(tokenField.text.toString())
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit


}
