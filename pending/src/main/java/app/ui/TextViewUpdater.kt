/*
 * Writes a picked option into the label that saving reads as ID type.
 */
package app.ui

import app.picker.OptionPicker

class TextViewUpdater(
    val fragment: UserIdCardFragment
) : OptionPicker.OnOptionPickedListener {
    override fun onOptionPicked(updatedText: String) {
        fragment.binding?.fourthLabel?.text = updatedText
    }
}
