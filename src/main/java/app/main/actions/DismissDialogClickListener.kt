/*
 * Dismisses the dialog in the shared holder on click. It is the autofill prompt's not-now action.
 */
package app.main.actions

import kotlin.jvm.internal.Ref

class DismissDialogClickListener(
    val dialogHolder: Ref.ObjectRef<com.afollestad.materialdialogs.MaterialDialog>
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
      dialogHolder.element.dismiss()
  }
}
