/*
 * Puts the non-deleted Workspace records into resultHolder, narrowed to one folder's uuid unless
 * folderUuid is empty.
 */
package app.backup

import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class FolderItemsQuery(
    private val folderUuid: String,
    private val resultHolder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(Workspace::class.java).equalTo("userItem.deleted", false)
        // An empty folderUuid means every folder, so "" yields every non-deleted Workspace.
        val results: RealmResults<Workspace> = if (folderUuid.length == 0) {
            query.findAll()
        } else {
            query.equalTo("userItem.folderItem.uuid", folderUuid).findAll()
        }
        resultHolder.element = results

    }


}
