/*
 * Reads OperationScope records through short-lived Realm instances: each method opens a Realm,
 * runs a lookup transaction that fills a holder, detaches the result with copyFromRealm and closes
 * the Realm through use, so callers receive plain objects.
 */
package app.backup

import app.model.OperationScope
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class NodeDao @Inject constructor(
    val mRealmConfiguration: RealmConfiguration
) {

    /**
     * Returns null when no scope has this uuid.
     */
    fun findByUuid(uuid: String): OperationScope? =
        Realm.getInstance(mRealmConfiguration).use {
            // Holder filled by the transaction
            val result = Ref.ObjectRef<Any?>()
            it.executeTransaction(FindByUuidTransaction(uuid, result))

            // Return a detached copy if a record was found
            (result.element as OperationScope?)?.let { scope -> it.copyFromRealm(scope) }
        }

    fun findAll(): List<OperationScope> =
        Realm.getInstance(mRealmConfiguration).use {
            val result = Ref.ObjectRef<Any?>()
            result.element = emptyList<OperationScope>()
            it.executeTransaction(FindAllTransaction(result))

            it.copyFromRealm(result.element as Iterable<OperationScope>)
        }
}
