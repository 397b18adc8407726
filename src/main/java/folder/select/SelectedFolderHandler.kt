/*
 * Copies each folder from the stored-selection lookup into selectedFolder, on the main thread as
 * setting value requires.
 */
package folder.select

import app.model.FolderItem
import io.reactivex.rxjava3.functions.Consumer

class SelectedFolderHandler(private val selectFolderViewModel: SelectFolderViewModel) : Consumer<FolderItem> {
  override fun accept(selectedFolder: FolderItem) {
    selectFolderViewModel.selectedFolder.value = selectedFolder
  }
}
