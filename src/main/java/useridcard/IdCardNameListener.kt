package useridcard

import picker.TextPicker

/** Shows the name chosen in the picker dialog. */
class IdCardNameListener(val fragment: AddUserIdCardFragment) : TextPicker.TextListener {
    override fun onNameChanged(name: String) {
        // Does nothing while the fragment has no binding.
        fragment.binding?.idTypeText?.setText(name)
    }
}
