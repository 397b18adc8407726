/*
 * Opens a Realm for the injected configuration and lets a Base64DecodeTask transaction fill a
 * reference with a FolderItem for the uuid. Returns a detached copy of it, or null.
 */
package app.backup

import app.model.FolderItem
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class FolderRepository @Inject constructor(val realmConfiguration: RealmConfiguration) {

    fun findFolder(folderUuid: String): FolderItem? {
        Realm.getInstance(realmConfiguration).use { realm ->
            val found = Ref.ObjectRef<FolderItem>()
            realm.executeTransaction(Base64DecodeTask(found, folderUuid))
            // The copy is taken before use closes the realm, so the folder stays readable
            // afterwards.
            return found.element?.let { realm.copyFromRealm(it) }
        }
    }
}
