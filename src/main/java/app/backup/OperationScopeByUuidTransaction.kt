/*
 * Finds the first Operation whose operationScope.uuid matches, querying the Realm passed to the
 * constructor, which must still be open when this runs.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.AccessList as Operation

internal class OperationScopeByUuidTransaction(
    private val holder: Ref.ObjectRef<Operation?>,
    private val realm: Realm,
    private val uuid: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = this.realm
            .where(Operation::class.java)
            .equalTo("operationScope.uuid", uuid)
            .findFirst()
    }
}
