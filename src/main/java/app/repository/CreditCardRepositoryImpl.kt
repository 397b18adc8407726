/*
 * A repository for credit cards stored as Tag objects in the CompanyStore realm. Several reads
 * open the realm and let a transaction class fill a Ref with results. They then return unmanaged
 * copies made by copyFromRealm, so callers can use them after the realm is closed. A Ref left null
 * becomes an empty list or null. Single lookups by uuid and updates are delegated to CompanyStore
 * directly.
 */
package app.repository

import app.backup.CompanyStore
import app.backup.DeletedItemsTransaction
import app.backup.ItemClearTransaction
import app.backup.ItemsByFolderOrDeviceTask
import app.backup.UndeletedFolderItemsTransaction
import app.domain.CreditCardsRepository
import app.model.Tag
import app.model.UserItem
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import javax.inject.Inject

class CreditCardRepositoryImpl @Inject constructor(
    val creditCardDao: CompanyStore
) : CreditCardsRepository {

    override fun getCreditCard(uuid: String): Tag? {
        return creditCardDao.findByUuid(uuid)
    }

    override fun getCreditCardDetails(uuid: String): UserItem? {
        Realm.getInstance(creditCardDao.configuration).use { realm ->
            val card = Ref.ObjectRef<Tag?>()
            realm.executeTransaction(ItemClearTransaction(uuid, card))
            // Only the card's account item is returned, taken from the detached copy; the result
            // is null when no card was stored.
            return card.element?.let { realm.copyFromRealm(it) }?.account
        }
    }

    override fun findByTimestamp(timestamp: Long): List<Tag> {
        Realm.getInstance(creditCardDao.configuration).use { realm ->
            val cards = Ref.ObjectRef<RealmResults<Tag>?>()
            realm.executeTransaction(DeletedItemsTransaction(cards, timestamp))
            return cards.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findByProfile(profileUuid: String?): List<Tag> {
        Realm.getInstance(creditCardDao.configuration).use { realm ->
            val cards = Ref.ObjectRef<RealmResults<Tag>?>()
            realm.executeTransaction(UndeletedFolderItemsTransaction(profileUuid, cards))
            return cards.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun updateCreditCard(creditCard: Tag?): Tag {
        return creditCardDao.copyItem(creditCard)
    }

    override fun findByCompany(itemUuid: String?): List<Tag> {
        Realm.getInstance(creditCardDao.configuration).use { realm ->
            val cards = Ref.ObjectRef<RealmResults<Tag>?>()
            realm.executeTransaction(ItemsByFolderOrDeviceTask(itemUuid, cards))
            return cards.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    /**
     * The uuids are read from detached copies, so the list stays valid after the realm closes.
     */
    override fun getActiveCardIds(): ArrayList<String> {
        val cards = Realm.getInstance(creditCardDao.configuration).use { realm ->
            realm.where(Tag::class.java).let { creditCards ->
                creditCards.equalTo("userItem.archived", false)
                // equalTo adds the condition to the same RealmQuery, so findAll here already
                // applies the archived filter.
                realm.copyFromRealm(creditCards.findAll())
            }
        }
        return ArrayList(cards.map { it.rawUuid })
    }

    override fun loadByUuid(folderUuid: String): List<Tag> {
        // A non-empty folder uuid is treated as a profile filter. An empty one returns every Tag
        // whose item is not deleted, copied out of the realm.
        if (folderUuid.isNotEmpty()) return findByProfile(folderUuid)
        Realm.getInstance(creditCardDao.configuration).use { realm ->
            return realm.copyFromRealm(realm.where(Tag::class.java).equalTo("userItem.deleted", false).findAll())
        }
    }
}
