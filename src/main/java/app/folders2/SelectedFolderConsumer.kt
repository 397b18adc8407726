/*
 * Logs a debug line, then posts each emitted FolderSnapshot to the view model's foldersState; any
 * other value type throws on the cast.
 */
package app.folders2

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

class SelectedFolderConsumer<T : Any>(private val viewModel: CategoriesViewModel)  : Consumer<T> {
        override fun accept(t: T) {
            AppLogger.logDebug(" " + LogTags.tag(viewModel) + "::getFolders value update")
            viewModel.foldersState.postValue(t as CategoriesViewModel.FolderSnapshot)
        }
    }
