/*
 * Finishes a successful UserTwofa save: it posts saveSuccess, starts a sync for the folder, then
 * builds metadata records, posts them and syncs peripherals. The item UUID for the sync scope
 * comes from the Ref that FetchAccountMapper filled earlier in the same chain. A record for the
 * linked password item is added only when linkedItemUuid is non-empty.
 */
package app.addtwofa

import app.common.AppLogger
import app.core.util.LogTags
import app.model.FolderItem
import app.model.OperationScope
import app.model.UserTwofa
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.internal.Ref

class SaveTwofaSuccessHandler<T : Any>(private val viewModel: AddUserTwofaViewModel, private val folderItem: FolderItem, private val userAccountHolder: Ref.ObjectRef<String>, private val timestamp: Long, private val nickname: String, private val linkedItemUuid: String, private val linkedUserName: String, private val otpField: String, private val dateCreated: String) : io.reactivex.rxjava3.functions.Consumer<T> {

    override fun accept(value: T) {
        val userTwofa = value as UserTwofa
        AppLogger.logInfo(LogTags.tagOf(viewModel) + "::saveUserTwofa success")
        // Posted before the sync and metadata work below; its observer closes the screen while
        // this handler keeps running.
        viewModel.saveSuccess.setValue(true)
        // Reads userAccountHolder.element, so FetchAccountMapper must already have run in the same
        // chain; timestamp is passed through unchanged.
        viewModel.performSync(listOf(OperationScope(folderItem.uuid, 0, userAccountHolder.element)), timestamp)
        val twofaUuid = userTwofa.uuid
        val folderUuid = folderItem.uuid
        val twofaMetadataList = ArrayList<ItemMetaData>()
        // Record for the new twofa item, with the linked item UUID in field1 and the OTP field in
        // field2. Its two dates come from separate Instant.now calls and may differ slightly.
        val meta = ItemMetaData()
        meta.setUuid(UUID.randomUUID().toString())
        meta.setItemUuid(twofaUuid)
        meta.setFolderUuid(folderUuid)
        meta.setType(51)
        meta.setNickname(nickname)
        meta.setField1(linkedItemUuid)
        meta.setField2(otpField)
        meta.setIsDeleted(false)
        meta.setDateCreated(Instant.now().toString())
        meta.setDateUpdated(Instant.now().toString())
        meta.setRestored(false)
        meta.setUpdatedFields(RealmList<String>())
        meta.setOldItemUuid(null)
        // Always created, but filled and added only when a linked item exists.
        val linkedMeta = ItemMetaData()
        if (linkedItemUuid.length > 0) {
            linkedMeta.setUuid(UUID.randomUUID().toString())
            linkedMeta.setItemUuid(linkedItemUuid)
            linkedMeta.setFolderUuid(folderUuid)
            linkedMeta.setType(1)
            linkedMeta.setNickname(nickname)
            linkedMeta.setField1(linkedUserName)
            linkedMeta.setField2(otpField)
            linkedMeta.setIsDeleted(false)
            // Keeps the linked item's given creation date and lists only twoFactAuthToken as
            // updated.
            linkedMeta.setDateCreated(dateCreated)
            linkedMeta.setDateUpdated(Instant.now().toString())
            linkedMeta.setRestored(false)
            linkedMeta.setUpdatedFields(RealmList("twoFactAuthToken"))
            linkedMeta.setOldItemUuid(null)
            twofaMetadataList.add(linkedMeta)
        }
        // Example: with a linked item the list is the linked record and then the twofa record;
        // without one, it holds only the twofa record.
        twofaMetadataList.add(meta)

        viewModel.postMetadata(twofaMetadataList, false)
        viewModel.syncPeripherals()
    }
}
