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
        val query = realm.q0(Workspace::class.java).c("userItem.archived", false)
        val baseRealm = query.a
        baseRealm.d()
        baseRealm.d()
        query.j()
        // A null or empty folderUuid drops the folder filter and returns all unarchived
        // workspaces; a non-empty one restricts to that folder.
        val results: RealmResults<Workspace> = if (folderUuid != null && folderUuid.length != 0) {
            baseRealm.d()
            query.e("userItem.folderItem.uuid", folderUuid).f()
        } else {
            query.f()
        }
        resultHolder.element = results



    }


}
