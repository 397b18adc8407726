package app.backup

import io.realm.Realm
import app.model.Device
import app.model.AccessList

/**
 * Adds the access list in item to the access lists of the Device in input.
 */
class DeviceItemsAppender(val input: Any?, val item: Any?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val items = (input as Device).accessLists
        // A device with no links list is left unchanged.
        if (items != null) {
            items.add(item as AccessList)
        }
    }
}
