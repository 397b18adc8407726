/*
 * Looks up the first Operation matching both a device uuid and the operation scope's uuid, and
 * stores a detached copy in the holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.AccessList as Operation
import app.model.OperationScope

internal class DeviceScopeLookupTransaction(
    private val deviceId: String,
    private val operationScope: OperationScope,
    private val holder: Ref.ObjectRef<Operation?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val deviceScope = realm
            .where(Operation::class.java)
            .equalTo("device.uuid", deviceId)
            .and()
            .equalTo("operationScope.uuid", operationScope.uuid)
            .findFirst()

        // When nothing matches, the holder is set to null; only a found object is copied out.
        holder.element = deviceScope?.let { realm.copyFromRealm(it) }
    }
}
