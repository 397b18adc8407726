package app.folder

import android.view.View

/** Done: a folder other than the item's own goes to the detail screen, then the picker closes. */
class DoneClickListener(private val fragment: FolderPickerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val folder = fragment.currentFolder
        if (folder != null && folder.folderUuid != fragment.userItem?.folderItem?.folderUuid) {
            fragment.host?.onFolderSelected(folder)
        }
        fragment.dismiss()
    }
}
