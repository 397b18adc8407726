/*
 * Gathers the non-archived Workspace records into resultHolder, limited to one folder only when
 * folderUuid is neither null nor empty; both of those cases return every non-archived record.
 */
package app.backup

import app.model.Workspace
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class OptionalFolderQuery(
    private val folderUuid: String?,
    private val resultHolder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(Workspace::class.java).equalTo("userItem.archived", false)
        query.and()
        val results: RealmResults<Workspace> = if (folderUuid != null && folderUuid.length != 0) {
            query.equalTo("userItem.folderItem.uuid", folderUuid).findAll()
        } else {
            query.findAll()
        }
        resultHolder.element = results



    }


}
