/*
 * Moves one stored item into another folder by replacing it with a fresh copy, then emits the
 * saved entity together with a list of change records. The old item and the target folder are
 * looked up first. ItemUseCases.updateSharedFolder then hides the original and saves a copy under
 * the new uuid, and the move is recorded in the access list. The type-specific entity is rebound
 * to the copy, saved, and its old entry deleted; for accounts, the linked 2FA entry is moved as
 * well. Finally, ItemMetaData records describe each creation and deletion, and Pair(savedEntity,
 * records) is emitted.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import app.card.CardBrandUtils
import app.model.OperationScope
import app.model.UserItem
import app.model.UserTwofa
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.realm.RealmList
import java.time.Instant
import java.util.UUID

class ItemUpdateAction(
    val useCases: ItemUseCases,
    val itemUuid: String,
    val folderUuid: String,
    val newItemUuid :String,
    val newNickname :String,
    val itemType :Int,
): SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val itemIdentifier = useCases.userItemRepository.getItemByUuid(itemUuid)
        // Captured before the copy is made, so the deletion record can name the folder the item
        // left; empty when the item or its folder is missing.
        val replacedFolder = itemIdentifier?.folderItem?.folderUuid ?: ""

        // The folder check runs before the item check, so when both are missing only "new folder
        // null" is reported.
        val targetedMovement = useCases.folderRepository.getFolderByUuid(folderUuid)
        if (targetedMovement == null) {
            ErrorLogger.report("new folder null", emitter)
            return
        }
        if (itemIdentifier == null) {
            ErrorLogger.report("old Item null", emitter)
            return
        }

        // A random uuid, used as the uuid of the moved 2FA entry's new user item and of its
        // creation record.
        val now = UUID.randomUUID().toString()
        // Null when the original has no account data. Runs before any type check, so the original
        // is already hidden and a copy saved even when the branch below finds no entity and the
        // Single ends with an error.
        val newUserItem = useCases.updateSharedFolder(newItemUuid, itemIdentifier, targetedMovement)

        val operation = OperationScope(folderUuid, 0, newNickname)
        val peerUuid = useCases.preferencesManager.deviceUuid
        // Logged with the current time, the device uuid and an OperationScope holding the target
        // folder uuid and the new nickname.
        useCases.accessListRepository.recordOperation(System.currentTimeMillis(), operation, peerUuid)

        val twofaItem: UserTwofa?
        var itemData: Any? = null
        // field1 and field2 go on both records of the moved item, and field3 and field4 on the two
        // 2FA records; twofaCreatedAt and oldTwofaUuid stay empty unless the type 1 branch moves a
        // 2FA entry.
        var field1: String? = ""
        var field2: String? = ""
        var field3 = ""
        var field4 = ""
        var twofaCreatedAt = ""
        var oldTwofaUuid = ""

        when (itemType) {
            1 -> {
                val twofaRepo = useCases.userTwofaRepository
                val workspaceSsotBridge = useCases.userAccountRepository.getAccountByUuid(itemUuid)
                // findByItemUuid looks up the 2FA entry linked to this account, if there is one.
                val twofaItemFirst = twofaRepo.findByItemUuid(itemUuid)
                var userItemToSava: UserItem? = null
                twofaItem = twofaItemFirst
                // The linked 2FA entry is moved into the same folder as the account
                if (twofaItem != null && twofaItem.user != null && newUserItem != null && workspaceSsotBridge != null) {
                    // Taken before the 2FA user item is replaced, so the 2FA deletion record keeps
                    // the original creation time.
                    twofaCreatedAt = twofaItem.user!!.createdAt.toInstant().toString()
                    userItemToSava = useCases.updateSharedFolder(now, twofaItem.user!!, targetedMovement)
                    if (twofaItem != null && userItemToSava != null) {
                        oldTwofaUuid = twofaItem.uuid
                        twofaItem.bindUser(userItemToSava)
                        // Saved after bindUser, and then the uuid read before binding is deleted,
                        // so the rebound entry takes the old one's place.
                        twofaRepo.saveTwofa(twofaItem)
                        twofaRepo.deleteByUuid(oldTwofaUuid)
                        field3 = workspaceSsotBridge?.nickname ?: ""
                        field4 = workspaceSsotBridge?.url ?: ""
                    }
                }

                // Each typed branch follows the same steps: rebind to the copy, save, delete the
                // old uuid, and keep the saved result as itemData. A missing entity leaves
                // itemData null, which fails the Single below.
                if (newUserItem != null) {
                    workspaceSsotBridge?.assignAccount(newUserItem)
                    if (workspaceSsotBridge != null) {
                        itemData = useCases.userAccountRepository.saveAccount(workspaceSsotBridge)
                        useCases.userAccountRepository.deleteByUuid(itemUuid)
                        field1 = workspaceSsotBridge.nickname
                        field2 = workspaceSsotBridge.url
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            11 -> {
                twofaItem = null
                val card = useCases.creditCardsRepository.getCreditCardByUuid(itemUuid)
                if (newUserItem != null) {
                    card?.assignAccount(newUserItem)
                    if (card != null) {
                        itemData = useCases.creditCardsRepository.saveCreditCard(card)
                        useCases.creditCardsRepository.deleteByUuid(itemUuid)
                        // The last four digits and the brand name, both derived by CardBrandUtils
                        // from the card value.
                        field1 = CardBrandUtils.getLastFourDigits(card.value)
                        field2 = CardBrandUtils.getBrandName(CardBrandUtils.detectBrandIndex(card.value))
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            31 -> {
                twofaItem = null
                val identity = useCases.userIdentitiesRepository.getIdentityByUuid(itemUuid)
                if (newUserItem != null) {
                    identity?.assignAccount(newUserItem)
                    if (identity != null) {
                        itemData = useCases.userIdentitiesRepository.saveIdentity(identity)
                        useCases.userIdentitiesRepository.deleteByUuid(itemUuid)
                        field1 = identity.country
                        field2 = identity.companyNameWithAmpersand
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            21 -> {
                twofaItem = null
                val idCard = useCases.userIdCardRepository.getIdCardByUuid(itemUuid)
                if (newUserItem != null) {
                    idCard?.assignAccount(newUserItem)
                    if (idCard != null) {
                        itemData = useCases.userIdCardRepository.saveIdCard(idCard)
                        useCases.userIdCardRepository.deleteByUuid(itemUuid)
                        field1 = idCard.maskedPrefix
                        field2 = ""
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            41 -> {
                twofaItem = null
                val note = useCases.userNoteRepository.getNoteByUuid(itemUuid)
                if (newUserItem != null) {
                    note?.bindUser(newUserItem)
                    if (note != null) {
                        itemData = useCases.userNoteRepository.saveNote(note)
                        useCases.userNoteRepository.deleteByUuid(itemUuid)
                        field1 = note.title
                        field2 = ""
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            51 -> {
                twofaItem = null
                val twofaRepo = useCases.userTwofaRepository
                val twofa = twofaRepo.getTwofaByUuid(itemUuid)
                // The linked account is read only for its nickname and url, which become the
                // records' fields.
                val accountAccessData = twofa?.linkedItemUuid?.let { linkedItemUuid ->
                    useCases.userAccountRepository.getAccountByUuid(linkedItemUuid)
                }
                if (newUserItem != null) {
                    twofa?.bindUser(newUserItem)
                    if (twofa != null) {
                        itemData = twofaRepo.saveTwofa(twofa)
                        twofaRepo.deleteByUuid(itemUuid)
                        field1 = accountAccessData?.nickname ?: ""
                        field2 = accountAccessData?.url ?: ""
                    } else {
                        itemData = null
                        field1 = ""
                        field2 = ""
                    }
                }
            }
            else -> {
                // An unknown type leaves itemData null, so it always ends in the error report.
                twofaItem = null
            }
        }

        // Both must be set; if either is null, no records are built and the error is reported,
        // though the original was already hidden by updateSharedFolder.
        if (newUserItem != null && itemData != null) {
            val listOfItems = ArrayList<ItemMetaData>()

            // The creation record carries the copy's uuid and folder, with the original's uuid as
            // its old item uuid.
            val itemDelta = ItemMetaData().apply {
                setUuid(UUID.randomUUID().toString())
                setItemUuid(newUserItem.userUuid)
                setFolderUuid(newUserItem.folderItem?.folderUuid)
                setOldItemUuid(itemIdentifier.userUuid)
                setIsDeleted(false)
                setRestored(false)
                setDateCreated(Instant.now().toString())
                setDateUpdated(Instant.now().toString())
                setType(itemType)
                setField1(field1)
                setField2(field2)
                setNickname(newUserItem.nickname)
                setUpdatedFields(RealmList())
            }

            // The deletion record carries the original's uuid and former folder, is marked
            // deleted, and keeps the original creation time and nickname.
            val itemDeletionDelta = ItemMetaData().apply {
                setUuid(UUID.randomUUID().toString())
                setItemUuid(itemDelta.getOldItemUuid())
                setFolderUuid(replacedFolder)
                setOldItemUuid("")
                setIsDeleted(true)
                setRestored(false)
                setDateCreated(itemIdentifier.createdAt.toInstant().toString())
                setDateUpdated(Instant.now().toString())
                setType(itemType)
                setField1(field1)
                setField2(field2)
                setNickname(itemIdentifier.nickname)
                setUpdatedFields(RealmList())
            }

            listOfItems.add(itemDelta)
            listOfItems.add(itemDeletionDelta)

            // Set only for type 1 when the linked 2FA entry was moved. That adds a deletion and
            // creation pair typed 51, both naming the 2FA entry's old uuid.
            if (twofaItem != null && oldTwofaUuid.isNotEmpty()) {
                val twofaShareDeletionDelta = ItemMetaData().apply {
                    setUuid(UUID.randomUUID().toString())
                    setItemUuid(oldTwofaUuid)
                    setFolderUuid(replacedFolder)
                    setType(51)
                    setOldItemUuid("")
                    setIsDeleted(true)
                    setRestored(false)
                    setDateCreated(twofaCreatedAt)
                    setDateUpdated(Instant.now().toString())
                    setField1(field3)
                    setField2(field4)
                    setNickname(twofaItem.user?.nickname)
                    setUpdatedFields(RealmList())
                }

                // Its folder uuid is taken from the creation record, so the 2FA copy is recorded
                // in the same folder as the moved account.
                val twofaShareDelta = ItemMetaData().apply {
                    setUuid(UUID.randomUUID().toString())
                    setItemUuid(now)
                    setFolderUuid(itemDelta.getFolderUuid())
                    setType(51)
                    setOldItemUuid(oldTwofaUuid)
                    setIsDeleted(false)
                    setRestored(false)
                    setDateUpdated(Instant.now().toString())
                    setDateCreated(Instant.now().toString())
                    setField1(field3)
                    setField2(field4)
                    setNickname(twofaItem.user?.nickname)
                    setUpdatedFields(RealmList())
                }

                listOfItems.add(twofaShareDeletionDelta)
                listOfItems.add(twofaShareDelta)
            }

            // For example, an account with a linked 2FA entry yields four records in this order:
            // account creation, account deletion, 2FA deletion, 2FA creation. Every other
            // successful move yields two.
            emitter.onSuccess(Pair(itemData, listOfItems))
        } else {
            ErrorLogger.report("new user item null", emitter)
        }
    }
}
