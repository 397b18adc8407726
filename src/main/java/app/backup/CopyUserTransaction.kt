/*
 * Inserts an OperationScope and stores a detached copy in the holder, usable after the
 * transaction's Realm closes.
 */
package app.backup

import app.model.OperationScope
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyUserTransaction(
    val scope: OperationScope,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.copyFromRealm(realm.copyToRealm(scope))
    }
}
