/*
 * Inserts or updates a contact and hands the managed Realm object back through the holder.
 */
package app.backup

import app.model.Contact
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyItemTransaction(
    val holder: Ref.ObjectRef<Any?>,
    val contact: Contact
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.copyToRealmOrUpdate(contact)
    }
}
