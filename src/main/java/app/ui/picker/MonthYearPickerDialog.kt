/*
 * Shows an alert dialog with month and year pickers, both preset to the current date. OK passes
 * this dialog and both pickers to DateSetClickListener, and Cancel goes to CancelClickListener.
 * onDateSetListener holds a month-and-year callback that the caller sets.
 */
package app.ui.picker

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.valrifen.android.R
import java.util.Calendar

class MonthYearPickerDialog : DialogFragment() {

    var onDateSetListener: ((month: Int, year: Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_month_year_picker, null)

        val monthPicker = view.findViewById<NumberPicker>(R.id.month_picker)
        val yearPicker = view.findViewById<NumberPicker>(R.id.year_picker)

        // Months run from 1 to 12, so the preset below adds 1 to Calendar.MONTH, which counts from
        // 0: January, stored as 0, shows as 1.
        monthPicker.minValue = 1
        monthPicker.maxValue = 12

        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        yearPicker.minValue = 1970
        // With a current year Y the picker spans 1970 to Y + 100, so the preset year falls inside
        // the range.
        yearPicker.maxValue = currentYear + 100

        yearPicker.value = Calendar.getInstance().get(Calendar.YEAR)
        monthPicker.value = Calendar.getInstance().get(Calendar.MONTH) + 1

        builder.setView(view)
            .setPositiveButton("OK", DateSetClickListener(this, yearPicker, monthPicker))
            .setNegativeButton("Cancel", CancelClickListener())

        return builder.create()
    }
}
