/*
 * Inserts or updates an Operation and returns, through the holder, a detached copy that stays
 * usable after the Realm closes.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.AccessList as Operation

internal class CopyOperationTransaction(
    private val operation: Operation?,
    private val holder: Ref.ObjectRef<Operation>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.copyFromRealm(realm.copyToRealmOrUpdate(operation))
    }
}
