/*
 * Handles a successful archived-item delete: it logs, sets both LiveData flags on the view model
 * first, and then starts a sync scoped to the deleted item's folder and account.
 */
package app.items

import app.model.UserItem
import app.model.OperationScope
import app.core.util.LogTags
import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer as c_2

class DeleteArchivedSuccessConsumer(
    private val viewModel: ItemsViewModel,
    private val startTime: Long
) : c_2<UserItem> {
    override fun accept(it: UserItem) {
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::onDeleteArchived success")
        viewModel.busyState.setValue(true)
        // The sheet hands the outcome to its caller: the item's detail closes.
        viewModel.bulkDeleteState.setValue(true)
        // A null folderItem or account makes the matching id in the scope null, and the middle
        // argument is always 0.
        viewModel.performSync(
            mutableListOf(
                OperationScope(
                    it.folderItem?.folderUuid,
                    0,
                    it.account?.itemUuid
                )
            ), startTime
        )
    }
}
