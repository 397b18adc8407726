package app.items

import app.model.OperationScope
import app.model.UserItem
import event.ItemsChangedEvent
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

/** The bulk delete went through: its folders sync, the extensions update, the lists reload and the sheet closes. */
class BulkDeleteSuccessConsumer(
    private val viewModel: ItemsViewModel,
    private val processedUuids: Ref.ObjectRef<List<String>>,
    private val startTime: Long,
) : Consumer<List<UserItem>> {
    override fun accept(items: List<UserItem>) {
        viewModel.performSync(processedUuids.element.map { OperationScope(it) }, startTime)
        viewModel.syncPeripherals()
        viewModel.bulkDeleteState.setValue(true)
        viewModel.busyState.setValue(true)
        EventBus.getDefault().post(ItemsChangedEvent())
    }
}
