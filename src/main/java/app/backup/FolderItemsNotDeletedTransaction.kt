/*
 * Inside a Realm transaction, collects the live UserTwofa results filed under one folder uuid and
 * not flagged deleted, and hands them back through the caller's reference.
 */
package app.backup

import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class FolderItemsNotDeletedTransaction(
    private val folderUuid: String,
    private val cursor: Ref.ObjectRef<RealmResults<UserTwofa>?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(UserTwofa::class.java)
            .equalTo("userItem.folderItem.uuid", folderUuid)
        cursor.element = query.equalTo("userItem.deleted", false).findAll()
    }
}
