package app.backup

import app.model.Contact
import io.realm.Realm
import kotlin.jvm.internal.Ref

class ActiveItemsByFolderQuery(
    val folderUuid: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(Contact::class.java)
        realmQuery.equalTo("userItem.deleted", false)

        // An empty folderUuid lists every non-deleted contact; otherwise only contacts in that
        // folder are listed.
        val queryResult = if (folderUuid.isEmpty()) {
            // Nothing set — generate complete list of items
            realmQuery.findAll()
        } else {
            // Custom filter set based on `folderUuid`
            realmQuery.equalTo("userItem.folderItem.uuid", folderUuid)
            realmQuery.findAll()
        }

        // Live results; detach them before the Realm closes.
        holder.element = queryResult
    }
}
