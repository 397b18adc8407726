/*
 * Positive-button listener for the lock-schedule dialog, built by LockScheduleDialog with the
 * fragment, the dialog holder and the starting index.
 */
package app.security.lock

import android.content.DialogInterface

class TimePickClickListener(private val owner: SecuritySettingsFragment,
                            private val picker: ScheduleDialogHolder,
                            private val selectedIndex: Int) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) = Unit;
}
