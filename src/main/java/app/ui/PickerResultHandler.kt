package app.ui

import app.location.CountryResolver

/** The ID-card edit's type picker result: the picked type goes to the type field (saved as idType). */
class PickerResultHandler(val fragment: UserIdCardFragment) : CountryResolver.FieldCallback {
    override fun setText(string: String) {
        fragment.binding?.fourthLabel?.text = string
    }
}
