/*
 * Looks up the first ItemRecord whose identifier matches and stores it in the holder, or null when
 * none matches.
 */
package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindByIdentifierTransaction(
    val identifier: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery =
            realm.where(ItemRecord::class.java).equalTo("identifier", identifier)
        holder.element = realmQuery.findFirst()
    }
}
