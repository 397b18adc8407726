package app.ui.picker

import android.content.DialogInterface
import android.widget.NumberPicker

/** OK of the month and year picker: hands the picked year, then the month (1 to 12), to its listener. */
class DateSetClickListener(
    private val dialog: MonthYearPickerDialog,
    private val yearPicker: NumberPicker,
    private val monthPicker: NumberPicker
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.onDateSetListener?.invoke(yearPicker.value, monthPicker.value)
    }
}

/** Cancel of the month and year picker: the dialog closes and nothing is picked. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {}
}
