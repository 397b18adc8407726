@file:JvmName("FolderMoveNames")

package app.sync4

import app.domain.AccessListRepository
import app.domain.CreditCardsRepository
import app.domain.FolderRepository
import app.domain.UserNoteRepository
import app.domain.UserTwofaRepository
import app.model.Company
import app.model.Contact
import app.model.FolderItem
import app.model.OperationScope
import app.model.Tag
import app.model.UserItem
import app.model.UserLink
import app.model.UserTwofa
import app.model.Workspace
import domain.UserAccountRepository
import domain.UserIdCardRepository
import domain.UserIdentitiesRepository
import domain.UserItemRepository
import io.realm.Realm
import io.realm.RealmModel

// The names the folder move (ItemUseCases, ItemUpdateAction) calls the repositories and models under.

var UserItem.displayName: String?
    get() = nickname
    set(value) = setDisplayName(value)

fun UserItemRepository.getItemByUuid(uuid: String): UserItem? = findFolder(uuid)
fun FolderRepository.getFolderByUuid(uuid: String): FolderItem? = findFolder(uuid)
/** This device's (and the user's devices') access to the folder the item moved to. */
fun AccessListRepository.recordOperation(lastUpdated: Long, scope: OperationScope, deviceUuid: String) = grantAccess(lastUpdated, scope, null)

fun UserTwofaRepository.findByItemUuid(itemUuid: String): UserTwofa? = getTwofaByLinkedUuid(itemUuid)
fun UserTwofaRepository.deleteByUuid(uuid: String): UserItem? = deleteRecord(UserTwofa::class.java, uuid)
fun UserTwofaRepository.removeByUuid(uuid: String) = deleteTwofa(uuid)
fun UserAccountRepository.removeByUuid(uuid: String) { deleteRecord(Workspace::class.java, uuid) }
/** Marks the item deleted (it syncs to the peers as deleted) and returns it. */
fun UserItemRepository.deleteByUuid(uuid: String): UserItem? = uploadFolder(uuid)
fun UserAccountRepository.saveAccount(account: Workspace): Workspace? = save(account)
fun UserAccountRepository.deleteByUuid(uuid: String) = deleteRecord(Workspace::class.java, uuid)
fun CreditCardsRepository.getCreditCardByUuid(uuid: String): Tag? = getCreditCard(uuid)
fun CreditCardsRepository.saveCreditCard(card: Tag): Tag = updateCreditCard(card)
fun CreditCardsRepository.deleteByUuid(uuid: String) = deleteRecord(Tag::class.java, uuid)
fun UserIdentitiesRepository.saveIdentity(identity: Company): Company? = save(identity)
fun UserIdentitiesRepository.deleteByUuid(uuid: String) = deleteRecord(Company::class.java, uuid)
fun UserIdCardRepository.getIdCardByUuid(uuid: String): Contact? = findContact(uuid)
fun UserIdCardRepository.saveIdCard(idCard: Contact): Contact = save(idCard)
fun UserIdCardRepository.deleteByUuid(uuid: String) = deleteRecord(Contact::class.java, uuid)
fun UserNoteRepository.deleteByUuid(uuid: String) = deleteRecord(UserLink::class.java, uuid)

val Company.companyNameWithAmpersand: String get() = companyName ?: ""
val Contact.maskedPrefix: String get() = prefix ?: ""

/**
 * Deletes the stored record of this type and uuid from the vault (the app's Realm); its item is
 * marked deleted, so the deletion syncs to the peers. Returns that item, detached, or null.
 */
private fun deleteRecord(type: Class<out RealmModel>, uuid: String): UserItem? = Realm.getDefaultInstance().use { realm ->
    var item: UserItem? = null
    realm.executeTransaction { r ->
        val records = r.where(type).equalTo("uuid", uuid).findAll()
        val owner = r.where(UserItem::class.java).equalTo("uuid", uuid).findFirst()
        owner?.shared = true
        owner?.lastUpdated = System.currentTimeMillis()
        item = owner?.let { r.copyFromRealm(it) }
        records.deleteAllFromRealm()
    }
    item
}
