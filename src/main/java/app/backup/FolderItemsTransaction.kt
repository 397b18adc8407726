/*
 * One Realm transaction with two jobs chosen by kind. Kind 0 queries UserTwofa records that are
 * not deleted. Any other kind deletes a managed UserTwofa and, if present, its UserItem. What
 * input and result hold changes with kind.
 */
package app.backup

import app.model.UserItem
import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmResults
import java.io.Serializable
import kotlin.jvm.internal.Ref

class FolderItemsTransaction(
    private val kind: Int,
    private val input: Serializable?,
    private val result: Any
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                val query = realm.where(UserTwofa::class.java)
                query.equalTo("userItem.deleted", false)

                // An empty uuid means no folder filter, so every undeleted record is returned.
                val uuid = input as String
                (result as Ref.ObjectRef<RealmResults<UserTwofa>?>).element =
                    if (uuid.isEmpty()) query.findAll() else query.equalTo("userItem.folderItem.uuid", uuid).findAll()
            }

            else -> {
                io.realm.RealmObject.deleteFromRealm(result as UserTwofa)
                (input as UserItem?)?.let { io.realm.RealmObject.deleteFromRealm(it) }
            }
        }
    }
}
