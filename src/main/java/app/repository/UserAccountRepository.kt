/*
 * Backs domain.UserAccountRepository with Realm, opening a Realm from the DAO's config for each
 * call and closing it through use. Most reads pass a Ref.ObjectRef to a transaction object, which
 * stores the query result in it. That result is copied out with copyFromRealm, so callers never
 * hold managed objects. Simple lookups and saves go straight to the DAO. findStaleAccounts,
 * findUnarchivedFolderItems and findUnarchivedItems all start from the same
 * UnarchivedFolderItemsTransaction but treat its result differently.
 */
package app.repository

import app.backup.ActiveUserItemsQuery
import app.backup.DeletedUserItemsQuery
import app.backup.DuplicatePasswordCollector
import app.backup.FolderItemsNotDeletedQuery
import app.backup.NoteTouchTransaction
import app.backup.OptionalFolderQuery
import app.backup.UnarchivedFolderItemsTransaction
import app.backup.UserAccountRepository as UserAccountsDao
import app.backup.UserItemByFolderQuery
import app.backup.UserItemLookup
import app.model.UserItem
import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import java.time.Instant
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserAccountRepository @Inject constructor(val userAccountsDao: UserAccountsDao) :
    domain.UserAccountRepository {
    override fun findByUuid(uuid: String): Workspace? {
        return userAccountsDao.findUserAccountByUuid(uuid)
    }

    override fun findUserItem(uuid: String): UserItem? {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val account = Ref.ObjectRef<Workspace?>()
            // The holder is widened to ObjectRef<Any?> because that is the type the transaction
            // takes; the Workspace it stores is read back through the original typed reference.
            realm.executeTransaction(UserItemLookup(uuid, account.let { it as Ref.ObjectRef<Any?> }))
            // The Workspace is copied first and its account is returned, so the UserItem is
            // reached through the unmanaged copy.
            return account.element?.let { realm.copyFromRealm(it)?.account }
        }
    }

    override fun findMatching(accountUuid: String): ArrayList<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val accounts = Ref.ObjectRef<Iterable<Workspace>>()
            // Seeded with an empty list so copyFromRealm still gets a collection when the query
            // assigns nothing.
            accounts.element = emptyList()
            realm.executeTransaction(OptionalFolderQuery(accountUuid, accounts.let { it as Ref.ObjectRef<Any?> }))
            return realm.copyFromRealm(accounts.element) as ArrayList<Workspace>
        }
    }

    override fun save(userAccount: Workspace): Workspace? {
        return userAccountsDao.saveUserAccount(userAccount)
    }

    override fun touchNote(uuid: String) {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val account = Ref.ObjectRef<Workspace?>()
            // The holder is passed but never read afterwards; the method's effect is whatever the
            // transaction writes.
            realm.executeTransaction(NoteTouchTransaction(uuid, account.let { it as Ref.ObjectRef<Any?> }))
        }
    }

    override fun findUnarchivedFolderItems(sessionUuid: String): ArrayList<Workspace>? {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val accounts = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(UnarchivedFolderItemsTransaction(sessionUuid, accounts))
            // When the transaction stores nothing this returns null, whereas findUnarchivedItems
            // returns an empty list for the same case.
            return accounts.element?.let { realm.copyFromRealm(it) as ArrayList<Workspace> }
        }
    }

    override fun findStaleAccounts(uuid: String): ArrayList<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val accounts = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(UnarchivedFolderItemsTransaction(uuid, accounts))
            val deletedAccounts = ArrayList<Workspace>()
            accounts.element?.forEach { account ->
                val passwordHistory = account.getOrCreateMembers()
                // The last update is the expiresAt of the member with the newest dateUpdated; an
                // account with no members falls back to its account's createdAt.
                val lastUpdate = if (passwordHistory.size > 0) {
                    passwordHistory.sort("dateUpdated", Sort.DESCENDING).first()!!.expiresAt
                } else {
                    account.account!!.createdAt.toInstant().toEpochMilli()
                }
                // 90 days in milliseconds
                if (Instant.now().toEpochMilli() - lastUpdate > 7776000000L) deletedAccounts.add(account)
            }
            // The collected accounts are still managed objects of this Realm, so they are copied
            // before the Realm closes.
            return realm.copyFromRealm(deletedAccounts) as ArrayList<Workspace>
        }
    }

    override fun findDeletedSince(organizationId: Long): List<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(DeletedUserItemsQuery(results.let { it as Ref.ObjectRef<Any?> }, organizationId))
            return results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findAllUuids(): ArrayList<String> {
        val accounts = Realm.getInstance(userAccountsDao.config).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(ActiveUserItemsQuery(results.let { it as Ref.ObjectRef<Any?> }))
            results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
        // The uuids are read from the copies after the Realm is closed, which works only because
        // the copies are unmanaged.
        return ArrayList(accounts.map { it.rawUuid })
    }

    override fun setActive(entry: Workspace, activity: Boolean): Workspace? {
        // This changes the caller's own object before it is saved.
        entry.active = activity
        return userAccountsDao.saveUserAccount(entry)
    }

    override fun findDuplicatePasswords(username: String): ArrayList<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val duplicateAccounts = ArrayList<Workspace>()
            val candidates = Ref.ObjectRef<RealmResults<Workspace>?>()
            // The collector appends matches directly into duplicateAccounts; the candidates holder
            // is not read afterwards.
            realm.executeTransaction(DuplicatePasswordCollector(candidates, username, duplicateAccounts.let { it as ArrayList<Any?> }))
            return realm.copyFromRealm(duplicateAccounts) as ArrayList<Workspace>
        }
    }

    override fun findNotDeleted(type: String): List<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val results = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(FolderItemsNotDeletedQuery(type, results.let { it as Ref.ObjectRef<Any?> }))
            return results.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun findUnarchivedItems(sessionUuid: String): List<Workspace> {
        Realm.getInstance(userAccountsDao.config).use { realm ->
            val accounts = Ref.ObjectRef<RealmResults<Workspace>?>()
            realm.executeTransaction(UnarchivedFolderItemsTransaction(sessionUuid, accounts))
            return accounts.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    /** The backup's accounts of one folder: those not deleted, archived ones too. */
    fun findByFolder(folderUuid: String): List<Workspace> = findNotDeleted(folderUuid)
}
