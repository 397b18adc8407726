package app.sync4

import app.model.UserItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

/**
 * Deletes the selected items: archived ones for good through their typed repository, the others
 * as deleted items that sync to the peers. Emits the deleted items.
 */
class BulkDeleteCallable(
    private val repositories: RepositoryBundle2,
    private val uuids: Array<String>,
    private val isArchived: Boolean,
    private val itemType: Int,
) : SingleOnSubscribe<List<UserItem>> {
    override fun subscribe(emitter: SingleEmitter<List<UserItem>>) {
        // An item that is not found is skipped; the others are still deleted.
        val deleted = uuids.mapNotNull { uuid ->
            try {
                Single.create(ItemDeleteAction(isArchived, repositories, uuid, itemType)).blockingGet() as UserItem
            } catch (e: RuntimeException) {
                null
            }
        }
        emitter.onSuccess(deleted)
    }
}
