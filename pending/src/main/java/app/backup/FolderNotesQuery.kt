package app.backup

import app.model.UserLink
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

class FolderNotesQuery(
    private val folderUuid: String,
    private val resultHolder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.q0(UserLink::class.java).c("userItem.deleted", false)
        // An empty folderUuid means no folder filter: all non-deleted links are returned, not one
        // folder's.
        val results: RealmResults<UserLink> = if (folderUuid.length == 0) {
            query.f()
        } else {
            query.e("userItem.folderItem.uuid", folderUuid).f()
        }
        resultHolder.element = results

    }


}
