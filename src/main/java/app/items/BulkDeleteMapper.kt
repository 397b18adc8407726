package app.items

import app.model.OperationScope
import app.model.UserItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Keeps what a bulk delete removed: the items' uuids in [uuids], and in [processedUuids] the scopes
 * (folders) that have to sync the deletion.
 */
class BulkDeleteMapper(
    private val uuids: Ref.ObjectRef<List<String>>,
    private val processedUuids: Ref.ObjectRef<List<String>>,
    private val viewModel: ItemsViewModel,
    private val itemType: Int,
) : Function<List<UserItem>, Single<List<UserItem>>> {
    override fun apply(items: List<UserItem>): Single<List<UserItem>> {
        uuids.element = items.map { it.uuid }
        processedUuids.element = items.map { OperationScope(it.folderItem?.folderUuid, 0, it.account?.itemUuid).uuid }.distinct()
        return Single.just(items)
    }
}
