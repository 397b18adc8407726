/*
 * A callback whose kind picks the screen it updates. Kind 0 takes a Boolean on a MainActivity and,
 * when true, builds and shows the autofill prompt dialog. Kind 1 takes a nullable FolderItem on a
 * CategoriesFragment. Other kinds toggle the CloudBackupFragment progress group. For the prompt,
 * one Ref holder is shared with both button listeners so they close the same dialog.
 */
package app.main.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import app.folders2.CategoriesFragment
import app.backup3.CloudBackupFragment
import co.valrifen.android.R
import co.valrifen.android.ui.main.MainActivity
import kotlin.jvm.internal.Ref
import app.model.FolderItem
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView

class DialogStateHandler(
    val target: Any,
    val kind: Int) : Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
    when (kind) {
        0 -> {
                // A null or non-Boolean value makes this cast throw; false returns before any
                // dialog is built.
                val isNotificationSet: kotlin.Boolean = it as kotlin.Boolean
                if (!isNotificationSet) return

                // The holder exists before the dialog is made, so the listeners below get the same
                // reference that is filled in here.
                val dialogHolder: Ref.ObjectRef<MaterialDialog> = Ref.ObjectRef()
                (target as MainActivity).run {
                    val dialog = MaterialDialog(this)
                    dialog.customView(R.layout.dialog_autofill)
                    dialogHolder.element = dialog
                }
                // A transparent window background leaves only the custom layout's own drawing
                // visible.
                dialogHolder.element.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val dialogView: android.view.View =
                        dialogHolder.element.getCustomView()
                // The enable button opens autofill settings through AutofillPromptClickListener;
                // not-now only dismisses.
                dialogView.run {
                    findViewById<Button>(R.id.autofill_enable_button).setOnClickListener(
                            AutofillPromptClickListener(
                                    dialogHolder,
                                    target,
                            ),
                    )
                    findViewById<Button>(R.id.autofill_not_now_button).setOnClickListener(
                            DismissDialogClickListener(dialogHolder),
                    ) }
                // Shown only after both buttons are wired, so no tap can reach a button without a
                // listener.
                dialogHolder.element.show()
            }
        1 -> {
        // A null folder means none is selected, so counts are reloaded instead of a title being
        // set.
        val folder: FolderItem? = it as FolderItem?
        if (folder == null) {
                 (target as CategoriesFragment).viewModel.loadFoldersCount()
        } else {
                 (target as CategoriesFragment).binding?.titleText?.text = folder.title
        }
        }
      else -> {
          // True shows the group; false uses GONE, so the hidden group takes no layout space. If
          // binding is null, nothing changes.
          val visible: Boolean = it as Boolean
          if (visible) {
                  (target as CloudBackupFragment).binding?.progressGroup?.visibility = View.VISIBLE
          } else {
                  (target as CloudBackupFragment).binding?.progressGroup?.visibility = View.GONE
          }
      }
    }
      return kotlin.Unit
  }
}
