/*
 * Runs as the observer of lockScheduleState, so each posted schedule index rebuilds the dialog
 * state. It makes a fresh ScheduleDialogHolder on the fragment, sets up the NumberPicker from the
 * inflated binding, and builds an AlertDialog with OK and Cancel. The dialog is created and stored
 * on the holder but not shown here. The same index also sets the visible schedule label on the
 * settings screen.
 */
package app.security.lock

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.layouts.LockScheduleDialogBinding
import co.valrifen.android.R

internal class LockScheduleDialog(
  val fragment: SecuritySettingsFragment
) : Function1<Int, Unit> {

  @SuppressLint("InflateParams")
  override operator fun invoke(selectedIndex: Int) {
    // The array position is the picker index. For example, index 2 is "1 minute" and index 4 is
    // "Never".
    val values = arrayOf(
      "Immediately",
      "30 seconds",
      "1 minute",
      "5 minutes",
      "Never"
    )

    fragment.scheduleDialogHolder = ScheduleDialogHolder(
      selectedIndex,
      values,
      LockScheduleDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()))
    )

    // The holder has just been assigned, so the !! here and below cannot meet a null from this
    // call.
    val clickListener = TimePickClickListener(fragment, fragment.scheduleDialogHolder!!, selectedIndex)

    val alertBuilder = AlertDialog.Builder(fragment.scheduleDialogHolder!!.dialogBinding.root.context, R.style.CustomResize)
    alertBuilder.setView(fragment.scheduleDialogHolder!!.dialogBinding.root)

    fragment.scheduleDialogHolder!!.picker = fragment.scheduleDialogHolder!!.dialogBinding.timePicker
    fragment.scheduleDialogHolder!!.picker!!.minValue = 0
    // A range of 0 to 4 matches the five labels, which displayedValues requires.
    fragment.scheduleDialogHolder!!.picker!!.maxValue = 4
    fragment.scheduleDialogHolder!!.picker!!.value = selectedIndex
    fragment.scheduleDialogHolder!!.picker!!.displayedValues = values
    // Blocking descendant focus stops the picker's inner text field from taking focus, so the
    // values are chosen by scrolling and not typed.
    fragment.scheduleDialogHolder!!.picker!!.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

    alertBuilder.setTitle(fragment.scheduleDialogHolder!!.dialogBinding.root.context.getString(R.string.times_up_message_title))
    alertBuilder.setPositiveButton(
      fragment.scheduleDialogHolder!!.dialogBinding.root.context.getString(R.string.ok),
      clickListener
    )
    alertBuilder.setNegativeButton(
      fragment.scheduleDialogHolder!!.dialogBinding.root.context.getString(R.string.cancel),
      null
    )
    // The flag is set before the dialog exists and does not depend on it being displayed.
    fragment.scheduleDialogHolder!!.isDialogShown = true
    fragment.scheduleDialogHolder!!.dialog = alertBuilder.create()
    // An index of -1 from a failed read is shown as entry 4, "Never". Any other index is used as
    // it is.
    fragment.binding?.lockScheduleState?.text = fragment
      .scheduleDialogHolder!!.values[if (selectedIndex == -1) 4 else selectedIndex]
  }

}
