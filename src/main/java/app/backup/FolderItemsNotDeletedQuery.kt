package app.backup

import app.model.Workspace
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FolderItemsNotDeletedQuery(
    val folderUuid: String, val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    /**
     * Here an empty folderUuid is matched literally rather than listing all folders.
     */
    override fun execute(realm: Realm) {
        val realmQuery = realm.where(Workspace::class.java)
        realmQuery.equalTo("userItem.folderItem.uuid", folderUuid)
        realmQuery.and()
        realmQuery.equalTo("userItem.deleted", false)
        holder.element = realmQuery.findAll()
    }
}
