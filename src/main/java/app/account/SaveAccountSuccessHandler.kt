package app.account

import app.common.AppLogger
import app.core.util.LogTags
import app.model.OperationScope
import app.model.Workspace
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.functions.Consumer
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

/**
 * A saved login edit: closes the screen, then posts the login's metadata and syncs it (as the
 * password history's restore does, ItemSaver).
 */
class SaveAccountSuccessHandler(
    val viewModel: UserAccountViewModel,
    val password: String,
    val name: String,
    val url: String,
    val notes: String,
    val username: String,
    val startTime: Long,
    val uuid: String
) : Consumer<Workspace> {

    override fun accept(account: Workspace) {
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::saveAccount success")
        viewModel.updateSuccess.setValue(true)

        val metadata = ItemMetaData().apply {
            setUuid(UUID.randomUUID().toString())
            setItemUuid(this@SaveAccountSuccessHandler.uuid)
            setFolderUuid(account.account?.folderItem?.folderUuid)
            setOldItemUuid("")
            setUpdatedFields(RealmList())
            setType(1)
            setRestored(false)
            setIsDeleted(false)
            setNickname(name)
            setField1(username)
            setField2(url)
            setDateUpdated(Instant.now().toString())
            setDateCreated(account.account?.createdAt?.toInstant()?.toString())
        }
        viewModel.postMetadata(listOf(metadata), false)

        viewModel.performSync(listOf(OperationScope(account.account?.folderItem?.folderUuid, 0, account.account?.account?.itemUuid)), startTime)
        viewModel.syncPeripherals()
    }
}
