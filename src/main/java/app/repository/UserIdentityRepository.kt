/*
 * Backs domain.UserIdentitiesRepository with Realm, opening a Realm from
 * userIdentitiesDao.realmConfig for each call and closing it through use. Most reads pass a
 * Ref.ObjectRef to a transaction object and copy the stored RealmResults out with copyFromRealm.
 * When nothing is stored, they return an empty list. findIdentity and save go straight to the DAO,
 * and findByFolder builds its own query.
 */
package app.repository

import app.backup.CombinedCallbackTransaction
import app.backup.DeletedItemsQueryTransaction
import app.backup.EncryptedFolderSender
import app.backup.FindItemAndListenTransaction
import app.backup.ItemRepository2
import app.backup.VisibleFoldersTransaction
import app.model.Company
import app.model.UserItem
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserIdentityRepository @Inject constructor(val userIdentitiesDao: ItemRepository2) :
    domain.UserIdentitiesRepository {
    override fun findIdentity(uuid: String): Company? {
        // The DAO's result is returned without a copyFromRealm step in this class.
        return userIdentitiesDao.findItem(uuid)
    }

    override fun findAccount(uuid: String): UserItem? {
        Realm.getInstance(userIdentitiesDao.realmConfig).use { realm ->
            val identity = Ref.ObjectRef<Company?>()
            realm.executeTransaction(FindItemAndListenTransaction(uuid, identity))
            // The Company is copied first, and only its account is handed back.
            return identity.element?.let { realm.copyFromRealm(it)?.account }
        }
    }

    override fun findDeletedSince(deletedSince: Long): List<Company> {
        Realm.getInstance(userIdentitiesDao.realmConfig).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Company>?>()
            // deletedSince is passed through unchanged to the transaction, which decides how it
            // filters.
            realm.executeTransaction(DeletedItemsQueryTransaction(results, deletedSince))
            return results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findAllRawUuids(): ArrayList<String> {
        val identities = Realm.getInstance(userIdentitiesDao.realmConfig).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Company>?>()
            realm.executeTransaction(VisibleFoldersTransaction(results))
            results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
        // rawUuid is read from the unmanaged copies after the Realm has closed.
        return ArrayList(identities.map { it.rawUuid })
    }

    override fun save(entry: Company): Company? {
        return userIdentitiesDao.saveItem(entry)
    }

    override fun findEncrypted(userUuid: String): List<Company> {
        val config = userIdentitiesDao.realmConfig
        Realm.getInstance(config).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Company>?>()
            realm.executeTransaction(EncryptedFolderSender(userUuid, results))
            return results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findCombined(sessionUuid: String): List<Company> {
        Realm.getInstance(userIdentitiesDao.realmConfig).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Company>?>()
            // The session uuid and the result holder are passed in the reverse order from
            // EncryptedFolderSender above.
            realm.executeTransaction(CombinedCallbackTransaction(results, sessionUuid))
            return results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findByFolder(folderUuid: String): List<Company> {
        Realm.getInstance(userIdentitiesDao.realmConfig).use { realm ->
            val query = realm.where(Company::class.java).equalTo("userItem.deleted", false)
            // An empty folderUuid leaves only the not-deleted filter, so every non-deleted Company
            // is returned; a non-empty one also restricts to that folder.
            if (folderUuid.isNotEmpty()) query.equalTo("userItem.folderItem.uuid", folderUuid)
            return realm.copyFromRealm(query.findAll())
        }
    }
}
