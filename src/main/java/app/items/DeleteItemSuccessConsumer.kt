/*
 * Handles a successful single-item delete by starting a sync scoped to the item's folder and
 * account, posting one default ItemMetaData with false, syncing peripherals, and only then setting
 * both LiveData flags.
 */
package app.items

import app.model.UserItem
import app.model.OperationScope
import app.core.util.LogTags
import app.common.AppLogger
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.functions.Consumer as c_2

class DeleteItemSuccessConsumer(
    private val viewModel: ItemsViewModel,
    private val startTime: Long
) : c_2<UserItem> {
    override fun accept(it: UserItem) {
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::onDeleteItem success")
        viewModel.performSync(
            mutableListOf(
                OperationScope(
                    it.folderItem?.folderUuid,
                    0,
                    it.account?.itemUuid
                )
            ), startTime
        )
        viewModel.postMetadata(listOf(ItemMetaData()), false)
        viewModel.syncPeripherals()

        // The flags are set after the sync, metadata and peripheral calls return, unlike the
        // archived consumer, which sets them first.
        viewModel.busyState.setValue(true)
        // The sheet hands the outcome to its caller: the item's detail closes.
        viewModel.bulkDeleteState.setValue(true)
    }
}
