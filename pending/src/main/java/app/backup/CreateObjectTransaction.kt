/*
 * Creates a new Entry in Realm, sets its uuid, and returns a detached copy of it through the
 * holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import models.Entry

internal class CreateObjectTransaction(
    private val uuid: String,
    private val holder: Ref.ObjectRef<Entry?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.createObject(Entry::class.java)
            .apply {
                setUuid(uuid)
            }
            .also {
                // The detached copy stays usable after the transaction ends and the Realm closes.
                holder.element = realm.copyFromRealm(it)
            }
    }
}
