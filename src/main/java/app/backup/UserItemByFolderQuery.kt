package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Workspace

/**
 * Collects Workspaces in the given folder, excluding deleted items. Archived items are still
 * included.
 */
class UserItemByFolderQuery(val folderUuid: String, val holder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val q = realm.where(Workspace::class.java)
        q.equalTo("userItem.folderItem.uuid", folderUuid)
        q.and()
        q.equalTo("userItem.deleted", false)
        holder.element = q.findAll()
    }
}
