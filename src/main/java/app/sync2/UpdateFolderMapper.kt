/*
 * Handles the second step of a folder move: it receives the loaded DocumentMetadata and stores its
 * itemUuid in the holder that the success consumer reads. It then returns a Single built from
 * ItemUpdateAction, passing the folder update use case, the item, the target folder, the generated
 * uuid and the index. The result is cast, unchecked, to a Single of the updated record and its
 * metadata list.
 */
package app.sync2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.common.AppLogger
import app.core.util.LogTags
import app.model.DocumentMetadata
import app.sync4.ItemUpdateAction
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmModel
import kotlin.jvm.internal.Ref

class UpdateFolderMapper(
    private val viewModel: SyncViewModel,
    private val newFolderUuidHolder: Ref.ObjectRef<String>,
    private val newFolderUuid: String,
    private val itemUuid: String,
    private val folderUuid: String,
    private val index: Int
) : Function<DocumentMetadata, Single<Pair<RealmModel, MutableList<ItemMetaData>>>> {

    override fun apply(documentMetadata: DocumentMetadata): Single<Pair<RealmModel, MutableList<ItemMetaData>>> {
        AppLogger.logDebug("${LogTags.tag(viewModel)}::updateFolder get profile")
        // Written before the Single is created, so the success consumer, which runs afterwards,
        // sees this uuid.
        newFolderUuidHolder.element = documentMetadata.itemUuid
        @Suppress("UNCHECKED_CAST")
        return Single.create(ItemUpdateAction(
            viewModel.folderUpdateUseCase!!,
            itemUuid, folderUuid, newFolderUuid, newFolderUuidHolder.element, index
        )) as Single<Pair<RealmModel, MutableList<ItemMetaData>>>
    }
}
