package app.country

import android.text.Editable
import android.text.TextWatcher

/**
 * Text watcher that filters the country list as the user types in the search field.
 */
class SearchTextWatcher(
    private val sheet: CountryPickerSheet
) : TextWatcher {

    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Each keystroke filters on the whole current text, not the changed range; countryAdapter is
     * already set in Y before this watcher is added.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        sheet.countryAdapter.filterCountries(s.toString())
    }
}
