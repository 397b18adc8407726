/*
 * Applies a folder choice from a FolderModel, updating the view model's selected folder and the
 * selected uuid stored in preferences together.
 */
package app.folders2

import app.folders.FoldersAdapter
import io.reactivex.rxjava3.functions.Consumer

class SelectedFolderUpdater<T : Any>(private val viewModel: CategoriesViewModel) : Consumer<T> {
        override fun accept(t: T) {
            val folderModel = t as FoldersAdapter.FolderModel
            if (folderModel.folder == null) {
                viewModel.selectedFolder.postValue(null)
                viewModel.categoriesModel.preferences.setSelectedFolderUuuid("")
            } else {
                // A folder with a null uuid is posted as null and leaves the stored uuid
                // unchanged, while a null folder clears the stored uuid to "".
                val selected = folderModel.folder.takeIf { it?.getFolderUuid() != null }
                viewModel.selectedFolder.postValue(selected)
                selected?.let {
                    viewModel.categoriesModel.preferences.setSelectedFolderUuuid(it.getFolderUuid())
                }
            }
        }
    }
