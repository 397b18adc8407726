package app.main.actions

import kotlin.jvm.internal.Ref

/**
 * Closes the dialog held in the shared reference. The holder must be filled before any click.
 */
class DismissDialogClickListener(
    val dialogHolder: Ref.ObjectRef<t3.e_2>
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
      dialogHolder.element.dismiss()
  }
}
