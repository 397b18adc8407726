/*
 * Handles the final step of a folder move on the main thread. It publishes the updated record and
 * builds type 0 scopes for the source and target folders, both tagged with the uuid that the
 * mapper stored. It then starts peer sync, peripheral sync and metadata posting, in that order.
 * The scope holders are shared with updateFolder.
 */
package app.sync2

import io.reactivex.rxjava3.functions.Consumer
import app.model.OperationScope
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmModel
import kotlin.jvm.internal.Ref

class UpdateFolderSuccessConsumer(
    private val viewModel: SyncViewModel,
    private val oldFolderHolder: Ref.ObjectRef<OperationScope>,
    private val oldFolderUuid: String,
    private val newFolderUuidHolder: Ref.ObjectRef<String>,
    private val newFolderHolder: Ref.ObjectRef<OperationScope>,
    private val newFolderUuid: String,
    private val startTimeMillis: Long
) : Consumer<Pair<RealmModel, MutableList<ItemMetaData>>> {

    override fun accept(it: Pair<RealmModel, MutableList<ItemMetaData>>) {
        viewModel.syncLiveData.value = it!!.first
        // scopes of the source and the target folder, both of type 0
        oldFolderHolder.element = OperationScope(oldFolderUuid, 0, newFolderUuidHolder.element)
        newFolderHolder.element = OperationScope(newFolderUuid, 0, newFolderUuidHolder.element)
        // Source scope comes first, then target; performSync uses startTimeMillis, captured when
        // updateFolder began, as its start time.
        val itemScopes = listOf<OperationScope>(oldFolderHolder.element, newFolderHolder.element)
        viewModel.performSync(itemScopes, startTimeMillis)
        viewModel.syncPeripherals()
        // Posts the metadata list from the update result with fromSecurity set to false.
        viewModel.postMetadata(it.second, false)
    }
}
