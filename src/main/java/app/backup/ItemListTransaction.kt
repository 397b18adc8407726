/*
 * Upserts a list of Realm objects in one transaction and returns detached copies, so callers can
 * use them after the realm closes.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmModel
import kotlin.jvm.internal.Ref

internal class ItemListTransaction(
    private val holder: Ref.ObjectRef<List<RealmModel>?>,
    private val uuids: List<RealmModel>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.copyFromRealm(realm.copyToRealmOrUpdate(uuids))
    }
}
