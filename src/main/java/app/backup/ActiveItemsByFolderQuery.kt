package app.backup

import app.model.Contact
import io.realm.Realm
import kotlin.jvm.internal.Ref

class ActiveItemsByFolderQuery(
    val deviceAddress: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(Contact::class.java)
        realmQuery.equalTo("userItem.deleted", false)

        // An empty deviceAddress lists every non-deleted contact; otherwise only contacts in that
        // folder are listed.
        val queryResult = if (deviceAddress.isEmpty()) {
            // Nothing set — generate complete list of items
            realmQuery.findAll()
        } else {
            // Custom filter set based on `deviceAddress`
            realmQuery.equalTo("userItem.folderItem.uuid", deviceAddress)
            realmQuery.findAll()
        }

        // Live results; detach them before the Realm closes.
        holder.element = queryResult
    }
}
