/*
 * Handles errors from the selected-folder lookup. It logs each error under the view model's tag,
 * then publishes it on the view model's error LiveData.
 */
package folder.select

import app.common.AppLogger
import app.core.util.getTag
import io.reactivex.rxjava3.functions.Consumer

class FolderErrorHandler(private val selectFolderViewModel: SelectFolderViewModel) : Consumer<Throwable> {

  override fun accept(error: Throwable) {
    AppLogger.logException("${selectFolderViewModel.getTag()}::getSelectedFolder error", error)
    selectFolderViewModel.error.value = error
  }
}
