package app.input

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A form's text field. The error that a save sets on it (an empty name, a missing card number, ...)
 * goes as soon as the field's text changes, so a corrected field no longer shows it.
 */
class FormFieldLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (error != null) isErrorEnabled = false
            }
        })
    }
}
