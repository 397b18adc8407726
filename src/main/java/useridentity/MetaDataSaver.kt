/*
 * Handles a successful restore on the main thread by publishing the refetched identity, syncing
 * the folder link with the click time, posting one metadata record, syncing peripherals and
 * reloading the identity. The metadata fields come from the identity given to the constructor, not
 * from the emitted one.
 */
package useridentity

import io.reactivex.rxjava3.functions.Consumer

import app.model.Company
import app.model.ItemFolderLink
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

class MetaDataSaver(
    private val viewModel: UserIdentityDetailsViewModel,
    private val folderUuid: String?,
    private val itemUuid: String?,
    private val timestamp: Long,
    private val userIdentity: Company
) :
    Consumer<Company> {
    override fun accept(identity: Company) {
        viewModel.userIdentityLiveData.value = identity

        // Uses the uuids and timestamp captured at click time, not the values from identity.
        viewModel.performSync(
            listOf(
                ItemFolderLink(folderUuid, 0, itemUuid)
            ),
            timestamp
        )

        viewModel.postMetadata(listOf(ItemMetaData().apply {
            // A new random uuid is made on each call, so two restores never share a record uuid.
            uuid = UUID.randomUUID().toString()
            setItemUuid(userIdentity.uuid)
            setFolderUuid(this@MetaDataSaver.folderUuid)
            setOldItemUuid("")
            setType(31)
            setIsDeleted(false)
            setRestored(true)
            // A missing createdAt stores no creation date.
            setDateCreated(userIdentity.account?.createdAt?.toInstant()?.toString())
            setDateUpdated(Instant.now().toString())
            setUpdatedFields(RealmList())
            field1 = userIdentity.companyName
            field2 = userIdentity.country
        }), false)

        viewModel.syncPeripherals()
        // Runs after the sync calls, and its asynchronous result replaces the value set at the
        // top.
        viewModel.loadUserIdentity(userIdentity.uuid)
    }
}
