/*
 * Reads and writes Operation rows, each call opening its own Realm from the injected configuration
 * and closing it via use. Results are handed back as detached copies.
 */
package app.backup

import app.realm.RealmConfigurationFactory
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.AccessList as Operation

class OperationRepository @Inject constructor(
    val realmConfig: RealmConfiguration,
    val realmConfigFactory: RealmConfigurationFactory
) {

    fun findOperations(folderUuid: String?, deviceScopeUuid: String?): List<Operation> {
        Realm.getInstance(realmConfig).use { realm ->
            val query = realm.where(Operation::class.java)
                .equalTo("operationScope.uuid", folderUuid)

            // A null deviceScopeUuid leaves only the scope filter, so all operations in that scope
            // match.
            deviceScopeUuid?.let {
                query.and()
                query.equalTo("device.user.uuid", it)
            }

            val results = Ref.ObjectRef<RealmResults<Operation>?>()
                .apply { realm.executeTransaction(FindOperationsTransaction(this, query)) }.element

            // Copied before use closes the Realm; a null holder yields an empty list.
            return results?.let { realm.copyFromRealm(it) } ?: emptyList()
        }
    }

    fun saveOperation(operation: Operation?): Operation {
        val operationHolder = Ref.ObjectRef<Operation>().apply {
            // Pre-filled with a blank Operation so the non-null return type holds before the
            // transaction assigns the element.
            element = Operation()
        }
        Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(CopyOperationTransaction(operation, operationHolder))
        }
        return operationHolder.element
    }

}
