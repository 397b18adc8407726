/*
 * Posts the emitted FolderItem as the selected folder, or null if the item or its folder uuid is
 * null.
 */
package app.folders2

import app.model.FolderItem
import io.reactivex.rxjava3.functions.Consumer

class FolderSelectedConsumer<T : Any>(private val viewModel: CategoriesViewModel) : Consumer<T> {
        override fun accept(t: T) {
            val folderItem = t as FolderItem?
            viewModel.selectedFolder.postValue(folderItem.takeIf { it?.getFolderUuid() != null})
        }
    }
