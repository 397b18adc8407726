/*
 * Each folder-list update creates a new bottom sheet from the current selection and the new list,
 * shows it, and replaces the fragment's reference to any earlier sheet.
 */
package folder.select

import app.model.FolderItem
import ui.selectfolder.SelectFolderBottomSheet

class SelectFolderSheetLauncher(val fragment: BaseSelectFolderFragment) : (List<FolderItem>) -> Unit {
  override fun invoke(newFolders: List<FolderItem>) {
    fragment.folderBottomSheet = SelectFolderBottomSheet(fragment.viewModel.selectedFolder.value, newFolders)
    fragment.folderBottomSheet?.show(fragment.childFragmentManager, "SelectFolderBottomSheet")
  }
}
