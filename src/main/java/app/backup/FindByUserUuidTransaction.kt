/*
 * Stores in the holder the first contact whose linked userItem has the given uuid, or null when
 * none exists.
 */
package app.backup

import app.model.Contact
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindByUserUuidTransaction(
    val itemUuid: String, val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.where(Contact::class.java)
            .equalTo("userItem.uuid", itemUuid)
            .findFirst()
    }
}
