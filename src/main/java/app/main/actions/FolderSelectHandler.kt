/*
 * A callback whose kind picks its job. Kind 0 ignores its value and posts an AddFragmentRunnable
 * to the MainActivity UI thread. Other kinds take a folder snapshot and open a FolderPickerSheet
 * from a CategoriesFragment. The picker is given the folder list, the current folder, and the
 * fragment as the selection listener.
 */
package app.main.actions

import app.folders2.CategoriesFragment
import app.folders2.CategoriesViewModel
import co.valrifen.android.ui.main.MainActivity
import app.folders.FolderPickerSheet

class FolderSelectHandler(
    val target:
        Any,
    val kind: Int
) : Function1<Any?, kotlin.Unit> {
    override fun invoke(it: Any?): kotlin.Unit {
      when (kind) {
          0 -> {
                (target as MainActivity).runOnUiThread(
                        AddFragmentRunnable(
                                target
                        )
                )
            }
          else -> {
                // A value that is not a FolderSnapshot throws here.
                val folderSnapshot: CategoriesViewModel.FolderSnapshot =
                        it as CategoriesViewModel.FolderSnapshot

                // When isStateSaved is true, no picker is opened.
                if ((target as CategoriesFragment).isStateSaved) return

                // A fresh sheet is made on every call; no earlier picker is reused.
                val foldersPickerSheet: FolderPickerSheet =
                        FolderPickerSheet()

                // toMutableList makes a new list, so changes in the picker do not alter the
                // snapshot's list.
                foldersPickerSheet.folders = folderSnapshot.folders.toMutableList()
                // The fragment gets the picked folder back through this listener.
                foldersPickerSheet.folderSelectionListener =
                        target
                foldersPickerSheet.selectedFolder = folderSnapshot.folderModel
                // The child fragment manager ties the picker to this fragment's lifecycle, not the
                // activity's.
                foldersPickerSheet.show(
                        target.childFragmentManager,
                        "selectFolderDialog",
                )
            }
      }
      return
                  kotlin.Unit
}
}
