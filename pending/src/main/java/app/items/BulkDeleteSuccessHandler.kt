/*
 * Logs the success, records the pending operations with the given timestamp, applies any metadata
 * the event carries, reloads the items and posts an ItemsChangedEvent for other listeners.
 */
package app.items

import com.selrovel.core.data.events.MetaDataEvent
import app.common.AppLogger
import event.ItemsChangedEvent
import kotlin.jvm.internal.Ref
import app.model.OperationScope
import app.core.util.logTag

/** Handles a successful bulk delete of a set of items. */
internal class BulkDeleteSuccessHandler(

    private val viewModel: ItemsViewModel,
    private val pendingItems: Ref.ObjectRef<List<OperationScope>>,
    private val timestamp: Long,

    ) : fb.c_2<MetaDataEvent> {

    override fun accept(event: MetaDataEvent) {
        AppLogger.d(viewModel.logTag + "::onBulkDelete success")
        viewModel.busyState.j(true)
        // The holder's element is read when accept runs, not at construction, so whatever list was
        // stored into it last is what gets recorded.
        viewModel.recordOperations(pendingItems.element, timestamp)
        event.itemMetaData?.let { viewModel.updateItemMetaData(it, false) }
        viewModel.refreshItems()
        viewModel.eventBus.post(ItemsChangedEvent())
    }
}
