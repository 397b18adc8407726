/*
 * Callback for a host that receives the folder chosen in a picker.
 */
package app.folder

import app.model.FolderItem

interface FolderSelectionListener {
    fun onFolderSelected(folder: FolderItem)
}
