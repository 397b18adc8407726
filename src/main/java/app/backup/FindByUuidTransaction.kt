/*
 * Stores the first OperationScope with the given uuid in the holder, or null; NodeDao.findByUuid
 * then detaches the result.
 */
package app.backup

import app.model.OperationScope
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindByUuidTransaction(
    val uuid: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(OperationScope::class.java)
        realmQuery.equalTo("uuid", uuid)
        holder.element = realmQuery.findFirst()
    }
}
