/*
 * Reads and writes UserItems through transactions on a Realm that each call opens from
 * realmConfig. Each method copies the managed result out before use closes the Realm, so callers
 * get either a detached object or null.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.UserItem

class FolderRepository2 @Inject constructor(val realmConfig: RealmConfiguration) {

    fun findFolder(uuid: String): UserItem? {
        return Realm.getInstance(realmConfig).use { realm ->
            val result = Ref.ObjectRef<Any?>()
            // Mode 0 makes FolderLookupTask query UserItem by uuid into the ObjectRef.
            realm.executeTransaction(FolderLookupTask(0, result, uuid))
            val item = result.element as UserItem?
            if (item != null) realm.copyFromRealm(item) else null
        }
    }

    fun saveFolder(folderItem: UserItem): UserItem? {
        val result = Ref.ObjectRef<Any?>()
        return Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(FolderCopyTransaction2(result, folderItem))
            val item = result.element as UserItem?
            if (item != null) realm.copyFromRealm(item) else null
        }
    }
}
