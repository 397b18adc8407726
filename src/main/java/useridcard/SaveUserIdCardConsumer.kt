/*
 * Success step of the ID card save. It marks the view model as saved, builds an ItemMetaData of
 * type 21 that links the new contact to the selected folder, and posts it. It then syncs that
 * folder and the peripherals. It reads metadataRawUuid, which SaveUserIdCardMapper writes, so the
 * mapper must have run first.
 */
package useridcard

import com.selrovel.core.data.local.database.entities.ItemMetaData
import app.common.AppLogger
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.model.Contact
import app.model.FolderItem
import app.model.OperationScope
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/** Consumes the saved ID card, posts its metadata and performs sync by this data. */
class SaveUserIdCardConsumer<T : Any>(
    val viewModel: AddUserIdCardViewModel,
    val selectedFolder: FolderItem,
    val metadataRawUuid: Ref.ObjectRef<String>,
    val timestamp: Long,
    val nickname:String,
    val nameOnId: String,
) : Consumer<T> {

    override fun accept(t: T) {
        // Any value other than a Contact throws ClassCastException here.
        val contact = t as Contact
        AppLogger.logDebug("${LogTags.tagFor(viewModel)}::saveUserIdCard success")

        viewModel.savedState.value = true

        val metadata = ItemMetaData().apply {
            uuid = UUID.randomUUID().toString()
            itemUuid = contact.rawUuid
            type = 21
            dateCreated = Instant.now().toString()
            dateUpdated = Instant.now().toString()
            oldItemUuid = ""
            this.nickname = this@SaveUserIdCardConsumer.nickname
            folderUuid = selectedFolder.folderUuid
            setIsDeleted(false)
            setRestored(false)
            updatedFields = RealmList()
            field1 = nameOnId
            field2 = ""
        }
        viewModel.postMetadata(listOf(metadata), false)
        viewModel.performSync(
            listOf(OperationScope(selectedFolder.folderUuid, 0, metadataRawUuid.element)), timestamp)
        viewModel.syncPeripherals()
    }
}
