/*
 * Runs after a restored password has been written. It records one metadata entry for the change,
 * then asks the view model to sync the item's folder, sync peripherals and run continuous backup,
 * in that order. The held sDebounceMs value, the start time taken in restorePassword, is passed to
 * performSync as its second argument.
 */
package app.history

import io.reactivex.rxjava3.functions.Consumer

import app.model.Workspace
import app.model.OperationScope
import io.realm.RealmList
import com.selrovel.core.data.local.database.entities.ItemMetaData
import java.time.Instant
import java.util.UUID

class ItemSaver<T>(viewModel: PasswordSyncViewModel, debounceMs: Long, itemUuid: String) : Consumer<Workspace> {
    @JvmField
    val sViewModel = viewModel

    @JvmField
    val sDebounceMs = debounceMs

    @JvmField
    val sItemUuid = itemUuid

    override fun accept(chain: Workspace) {
        // The change is recorded as touching only the password field.
        val updatedFields = RealmList<String>().apply {
            add("password")
        }

        val itemMetaDataRealmModel = ItemMetaData().apply {
            // Each call makes a new random UUID, so repeated restores of one item produce separate
            // metadata entries.
            setUuid(UUID.randomUUID().toString())
            setItemUuid(sItemUuid)

            val accountItem = chain.getAccount()
            val folderUuid = accountItem?.getFolderItem()?.getFolderUuid()
            setFolderUuid(folderUuid)

            setOldItemUuid("")
            setUpdatedFields(updatedFields)
            setType(1)
            setRestored(false)
            setIsDeleted(false)
            setNickname(chain.getName())
            setField1(chain.getUsername())
            setField2(chain.getUrl())

            setDateUpdated(Instant.now().toString())

            val accountItem2 = chain.getAccount()
            // The created date stays null when the workspace has no account or the account has no
            // creation time.
            setDateCreated(accountItem2?.getCreatedAt()?.toInstant()?.toString())
        }

        val itemMetaDataDomainModelList = listOf(itemMetaDataRealmModel)
        sViewModel.postMetadata(itemMetaDataDomainModelList, false)

        val folderUuid = chain.getAccount()?.getFolderItem()?.getFolderUuid()
        val accountItem = chain.getAccount()
        val accountItem2 = accountItem?.getAccount()
        // The scope's item UUID comes from the nested account rather than from sItemUuid, so it is
        // null when either account level is missing.
        val operationScope = OperationScope(
            folderUuid,
            0,
            accountItem2?.getItemUuid()
        )
        val historyList = listOf(operationScope)
        sViewModel.performSync(historyList, sDebounceMs)
        sViewModel.syncPeripherals()
        sViewModel.continuousBackup()
    }
}
