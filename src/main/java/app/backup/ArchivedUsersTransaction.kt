/*
 * Finds every User whose archived field is false and places the results in the holder.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata as User

internal class ArchivedUsersTransaction(
    private val holder: Ref.ObjectRef<RealmResults<User>?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.where(User::class.java)
            .equalTo("archived", false)
            .findAll()
            .also {
                // These are live Realm results, valid only while this Realm stays open.
                holder.element = it
            }
    }
}
