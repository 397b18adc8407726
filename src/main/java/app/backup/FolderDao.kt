package app.backup

import app.model.FolderItem
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

/** The vault's folders (schema FolderItem) in the personal Realm. */
class FolderDao @Inject constructor(val realmConfiguration: RealmConfiguration) {

    /** A detached copy of the folder with this uuid, or null. */
    fun findFolder(folderUuid: String): FolderItem? = Realm.getInstance(realmConfiguration).use { realm ->
        realm.where(FolderItem::class.java).equalTo("uuid", folderUuid).findFirst()?.let { realm.copyFromRealm(it) }
    }
}
