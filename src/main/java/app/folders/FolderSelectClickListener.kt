package app.folders

import android.view.View

class FolderSelectClickListener(private val sheet: FolderPickerSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.isEnabled) {
            // Reports a model with no folder and a zero item count, then dismisses the sheet.
            val selectedFolder = FoldersAdapter.FolderModel(null, 0)
            sheet.selectedFolder = selectedFolder
            sheet.folderSelectionListener.onResult(selectedFolder)
            sheet.dismiss()
        }
    }
}
