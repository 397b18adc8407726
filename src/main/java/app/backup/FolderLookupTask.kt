package app.backup

import io.realm.Realm
import java.io.Serializable
import kotlin.jvm.internal.Ref
import app.model.ItemRecord
import app.model.UserItem

/**
 * mode 0 expects a uuid String and an ObjectRef, and any other mode expects a saved record (a paired
 * extension's ItemRecord) and a one-element array for its stored copy.
 */
class FolderLookupTask(
    val mode: Int,
    val output: Serializable,
    val input: Any
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        if (mode == 0) {
            val q = realm.where(UserItem::class.java)
            // The managed match, or null, is left for the caller to copy.
            q.equalTo("uuid", input as String)
            (output as Ref.ObjectRef<Any?>).element = q.findFirst()
        } else {
            val record = realm.copyFromRealm(realm.copyToRealmOrUpdate(input as ItemRecord))
            (output as Array<ItemRecord?>)[0] = record
        }
    }
}
