package app.backup

import app.model.Company
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * As a listener both fields are listeners; as a transaction, user is a Ref.ObjectRef and
 * deviceUuid a String folder filter.
 */
class CombinedCallbackTransaction(
    val user: Any,
    val deviceUuid: Any
) : Realm.Transaction {

    // Forwards the event to both listeners
    override fun execute(realm: Realm) {
        val realmQuery = realm.where(Company::class.java)
        realmQuery.equalTo("userItem.deleted", false)
        // An empty string lists every non-deleted company; otherwise only companies in that folder
        // are listed.
        val queryResult = if ((deviceUuid as String).isEmpty()) {
            // Nothing set — generate complete list of items
            realmQuery.findAll()
        } else {
            // Custom filter set based on `deviceUuid`
            realmQuery.equalTo("userItem.folderItem.uuid", deviceUuid)

            realmQuery.findAll()
        }
        (user as Ref.ObjectRef<Any?>).element = queryResult
    }
}
