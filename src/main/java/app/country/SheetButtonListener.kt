package app.country

import android.view.View

/** The country sheet's close button. */
class SheetButtonListener(private val sheet: CountryPickerSheet) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
