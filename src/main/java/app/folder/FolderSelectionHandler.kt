package app.folder

import app.model.FolderItem

/** The folder picker's row switches: the checked row is the folder picked, unchecking picks none. */
class FolderSelectionHandler(private val fragment: FolderPickerFragment) {
    fun onFolderSelected(isChecked: Boolean, position: Int, folder: FolderItem) {
        fragment.currentFolder = if (isChecked) folder else null
        // Only one row stays checked.
        fragment.updateFolderAdapter.notifyDataSetChanged()
    }
}
