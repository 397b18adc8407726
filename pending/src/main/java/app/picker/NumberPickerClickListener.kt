/*
 * Dialog click handler that reports values[picker.value] to the callback's listener and then
 * dismisses the dialog, so picker.value must be a valid index into values.
 */
package app.picker

import android.content.DialogInterface
import android.widget.NumberPicker

class NumberPickerClickListener(
    val callback: PickerCallback,
    val values: Array<String>,
    val picker: NumberPicker
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        callback.listener.onValueSelected(values[picker.value])
        dialog.dismiss()
    }
}
