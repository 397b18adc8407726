/*
 * Runs on the main thread once the identity has been saved. It first signals the screen to close.
 * It then builds a metadata record for the new item and hands the save operation and the metadata
 * to the view model before calling finish.
 */
package app.identity.signup

import app.common.AppLogger
import app.core.util.LogTags
import app.model.FolderItem
import app.model.IdentityItem
import app.model.OperationScope
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.functions.Consumer
import io.realm.RealmList
import java.time.Instant
import java.util.UUID
import kotlin.jvm.internal.Ref

class SaveIdentitySuccessHandler(private val viewModel: AddUserIdentityViewModel,
                                 private val selectedFolder: FolderItem,
                                 private val opId: Ref.ObjectRef<String>,
                                 private val timeStamp: Long,
                                 private val nickName: String,
                                 private val email: String,
                                 private val countryValue: String) : Consumer<IdentityItem> {
    override fun accept(item: IdentityItem) {
        AppLogger.logDebug(LogTags.tag(viewModel) + "::saveUserIdentity success")
        // postValue is delivered later on the main thread, so the rest of this method runs before
        // the fragment closes.
        viewModel.saveResult.postValue(true)
        // Gets a fresh random uuid and links to the saved item through its itemUuid. The created
        // and updated times come from two separate Instant.now calls, written as ISO-8601 strings.
        val metaData = ItemMetaData()
        metaData.uuid = UUID.randomUUID().toString()
        metaData.itemUuid = item.itemUuid
        metaData.type = 31
        metaData.dateCreated = Instant.now().toString()
        metaData.dateUpdated = Instant.now().toString()
        metaData.oldItemUuid = ""
        metaData.updatedFields = RealmList()
        metaData.nickname = nickName
        metaData.folderUuid = selectedFolder.folderUuid
        metaData.field1 = email
        metaData.field2 = countryValue
        metaData.setIsDeleted(false)
        metaData.setRestored(false)
        // The operation scope pairs the folder uuid with opId.element, which holds the document
        // path set earlier by SaveUserIdentityMapper. The item is saved first, then the metadata,
        // then finish is called.
        viewModel.saveItem(listOf(OperationScope(selectedFolder.folderUuid, 0, opId.element)), timeStamp)
        viewModel.saveMetadata(listOf(metaData), false)
        viewModel.finish()
    }
}
