/*
 * Handles a successful link between a workspace and a two-factor entry. It posts the returned
 * entry, then builds two ItemMetaData records that name the changed field on each side. It reloads
 * the entry through the view model, posts both records, and syncs the workspace's folder and
 * peripherals. Both records get fresh random uuids, the current time as dateUpdated, and the
 * workspace's nickname and account id in field1 and field2.
 */
package app.twofa

import app.model.UserTwofa
import app.model.Workspace
import app.model.OperationScope
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

class TwofaLinkConsumer(
    private val viewModel: TwofaDetailsViewModel,
    private val linkedTwofa: UserTwofa,
    private val account: Workspace,
    private val timestamp: Long
) : io.reactivex.rxjava3.functions.Consumer<UserTwofa> {
    override fun accept(tfa1: UserTwofa) {
        // The entry is shown at once. loadTwofa below fetches it again and also refreshes the
        // permission flags.
        viewModel.twofaLiveData.postValue(tfa1)

        // Each metadata entry gets its own list instance.
        var updatedFields = RealmList<String>()
        updatedFields.add("authToken")
        // The record for the workspace side marks authToken as changed with type 1 and uses the
        // workspace's uuid and folder.
        val authMetaData = ItemMetaData().apply {
            uuid = UUID.randomUUID().toString()
            itemUuid = account.getRawUuid()
            folderUuid = account.account?.folderItem?.uuid
            oldItemUuid = ""
            this.updatedFields = updatedFields
            dateUpdated = Instant.now().toString()
            // dateCreated is null when the nested account or its creation date is missing.
            dateCreated = account.account?.dateCreated?.toInstant()?.toString()
            field1 = account.nickname
            field2 = account.getAccountId()
            setIsDeleted(false)
            setRestored(false)
            type = 1
        }

        updatedFields = RealmList<String>()
        updatedFields.add("linkedPassword")
        // The record for the entry side marks linkedPassword with type 51 and is keyed by the
        // entry's uuid and folder.
        val passwordMetaData = ItemMetaData().apply {
            uuid = UUID.randomUUID().toString()
            itemUuid = linkedTwofa.uuid
            folderUuid = linkedTwofa.user?.folderItem?.uuid
            oldItemUuid = ""
            this.updatedFields = updatedFields
            dateUpdated = Instant.now().toString()
            dateCreated = linkedTwofa.user?.dateCreated?.toInstant()?.toString()
            field1 = account.nickname
            field2 = account.getAccountId()
            setIsDeleted(false)
            setRestored(false)
            type = 51
        }

        val linkedTwofaUuid = linkedTwofa.uuid
        // The reload uses the uuid of the entry passed to the constructor, not of tfa1.
        viewModel.loadTwofa(linkedTwofaUuid)

        // The entry's record comes first in the posted list, then the workspace's.
        viewModel.postMetadata(
            itemsMetaData = listOf(passwordMetaData, authMetaData),
            fromSecurity = false
        )

        val folderUuid = account.account?.folderItem?.uuid
        val accountUuid = account.account?.account?.itemUuid
        // The scope takes the workspace's folder uuid and nested item uuid, and either may be
        // null.
        val operationScope = OperationScope(folderUuid, 0, accountUuid)

        // timestamp is the startTime taken in onAccountSelected when the login was picked.
        viewModel.performSync(listOf(operationScope), timestamp)
        viewModel.syncPeripherals()
    }
}
