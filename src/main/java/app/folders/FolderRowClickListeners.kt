package app.folders

import android.view.View

/** A folder row was tapped: the folder is the choice. */
class FolderRowClickListener(
    private val holder: FoldersAdapter.FolderViewHolder,
    private val folder: FoldersAdapter.FolderModel,
) : View.OnClickListener {
    override fun onClick(v: View?) = holder.folderClickListener.onFolderSelected(folder)
}

/** A folder's radio button was tapped: the folder is the choice. */
class FolderRadioClickListener(
    private val holder: FoldersAdapter.FolderViewHolder,
    private val folder: FoldersAdapter.FolderModel,
) : View.OnClickListener {
    override fun onClick(v: View?) = holder.folderClickListener.onFolderSelected(folder)
}
