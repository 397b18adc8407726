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
                query.c("userItem.deleted", false)

                // Kind 0 needs a non-null String input; an empty one lists every non-deleted item.
                val uuid = input as String
                (result as Ref.ObjectRef<RealmResults<UserTwofa>?>).element =
                    if (uuid.isEmpty()) query.f() else query.e("userItem.folderItem.uuid", uuid).f()
            }

            else -> {
                // Other kinds need a UserTwofa result; a null input skips the second call.
                io.realm.Q0_2.a(result as UserTwofa)
                (input as UserItem?)?.let { io.realm.Q0_2.a(it) }
            }
        }
    }
}
