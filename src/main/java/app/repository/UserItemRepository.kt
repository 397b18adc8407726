/*
 * Backs domain.UserItemRepository with Realm. It opens a Realm from userItemDao.realmConfig for
 * each call and lets transaction objects store their results in Ref.ObjectRef holders. Holders
 * declared outside use keep their values after the Realm closes. findFolder and save go straight
 * to the DAO.
 */
package app.repository

import app.backup.FolderBackupUploader
import app.backup.FolderPayloadTask
import app.backup.FolderRepository2
import app.backup.VaultItemTask
import app.model.UserItem
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserItemRepository @Inject constructor(val userItemDao: FolderRepository2) :
    domain.UserItemRepository {
    override fun findFolder(uuid: String): UserItem? {
        return userItemDao.findFolder(uuid)
    }

    override fun uploadFolder(folderUuid: String): UserItem? {
        // The folder that FolderBackupUploader stores is returned as set, without a copyFromRealm
        // step.
        val folder = Ref.ObjectRef<UserItem?>()
        Realm.getInstance(userItemDao.realmConfig).use { realm ->
            realm.executeTransaction(FolderBackupUploader(folderUuid, folder))
        }
        return folder.element
    }

    override fun findByUuids(
        uuids: Array<out String>,
        dataItem: Boolean,
    ): List<UserItem?>? {
        // Held outside the use block so the copied list survives closing the Realm. It stays null
        // if the transaction stores no results.
        val result = Ref.ObjectRef<List<UserItem?>?>()
        Realm.getInstance(userItemDao.realmConfig).use { realm ->
            val folders = Ref.ObjectRef<RealmResults<UserItem>?>()
            // The vararg-style Array<out String> is cast to Array<String> to match the
            // transaction's parameter.
            realm.executeTransaction(VaultItemTask(folders.let { it as Ref.ObjectRef<Any?> }, uuids as Array<String>, dataItem))
            result.element = folders.element?.let { realm.copyFromRealm(it) }
        }
        return result.element
    }

    override fun findAll(): List<UserItem> {
        Realm.getInstance(userItemDao.realmConfig).use { realm ->
            val folders = Ref.ObjectRef<RealmResults<UserItem>?>()
            realm.executeTransaction(FolderPayloadTask(folders, 0))
            return folders.element?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    override fun save(folder: UserItem): UserItem {
        // A null result from saveFolder ends in a NullPointerException rather than a null return.
        return userItemDao.saveFolder(folder)!!
    }
}
