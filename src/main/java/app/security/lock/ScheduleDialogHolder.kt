/*
 * Keeps the state of one lock-schedule dialog: the label array, the inflated layout, and the
 * picker and dialog that LockScheduleDialog fills in after construction.
 */
package app.security.lock

import android.app.AlertDialog
import android.widget.NumberPicker
import app.ui.layouts.LockScheduleDialogBinding

class ScheduleDialogHolder(selectedIndex: Int,
                           val values: Array<String>,
                           val dialogBinding: LockScheduleDialogBinding) {
  var dialog: AlertDialog? = null
  var picker: NumberPicker? = null
  var isDialogShown: Boolean = false
}
