/*
 * Backs domain.UserIdCardRepository with Realm, opening a Realm from userIdCardDao.configuration
 * for each call and closing it through use. Lookups either run a transaction object that fills a
 * Ref.ObjectRef, or, in findByFolder, build a query directly. Results are copied out with
 * copyFromRealm before the Realm closes. Saving goes straight to the DAO's copyItem.
 */
package app.repository

import app.backup.ActiveItemsByFolderQuery
import app.backup.ContactsByUserQuery
import app.backup.FindByUserUuidTransaction
import app.backup.FindContactTransaction
import app.backup.ItemCopyRepository
import app.model.Contact
import app.model.UserItem
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserIdCardRepository @Inject constructor(val userIdCardDao: ItemCopyRepository) :
    domain.UserIdCardRepository {
    override fun findContact(uuid: String): Contact? {
        Realm.getInstance(userIdCardDao.configuration).use { realm ->
            val contact = Ref.ObjectRef<Contact?>()
            realm.executeTransaction(FindByUserUuidTransaction(uuid, contact.let { it as Ref.ObjectRef<Any?> }))
            // The contact lookup uses FindByUserUuidTransaction, while findAccount uses
            // FindContactTransaction and returns only the copied contact's account.
            return contact.element?.let { realm.copyFromRealm(it) }
        }
    }

    override fun findAccount(uuid: String): UserItem? {
        Realm.getInstance(userIdCardDao.configuration).use { realm ->
            val contact = Ref.ObjectRef<Contact?>()
            realm.executeTransaction(FindContactTransaction(contact, uuid))
            return contact.element?.let { realm.copyFromRealm(it)?.account }
        }
    }

    override fun save(vaultItem: Contact): Contact {
        // A null result from copyItem ends in a NullPointerException here instead of a null
        // return.
        return userIdCardDao.copyItem(vaultItem)!!
    }

    override fun findAllFor(userUuid: String): ArrayList<UserItem> {
        val contacts = Ref.ObjectRef<Iterable<UserItem>>()
        // Seeded with an empty list so the copy step has a collection even if the query stores
        // nothing.
        contacts.element = emptyList()
        Realm.getInstance(userIdCardDao.configuration).use { realm ->
            realm.executeTransaction(ActiveItemsByFolderQuery(userUuid, contacts.let { it as Ref.ObjectRef<Any?> }))
            return realm.copyFromRealm(contacts.element) as ArrayList<UserItem>
        }
    }

    override fun findAllContacts(userUuid: String): List<Contact> {
        Realm.getInstance(userIdCardDao.configuration).use { realm ->
            val contacts = Ref.ObjectRef<RealmResults<Contact>?>()
            realm.executeTransaction(ContactsByUserQuery(userUuid, contacts))
            return contacts.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findByFolder(folderUuid: String): List<Contact> {
        Realm.getInstance(userIdCardDao.configuration).use { realm ->
            val query = realm.where(Contact::class.java).equalTo("userItem.deleted", false)
            // An empty folderUuid adds no folder filter. For example, "" returns every contact
            // whose userItem is not deleted, while a uuid returns only that folder's contacts.
            if (folderUuid.isNotEmpty()) query.equalTo("userItem.folderItem.uuid", folderUuid)
            return realm.copyFromRealm(query.findAll())
        }
    }
}
