/*
 * Keeps OperationScope records in Realm and asks peers for missed changes. Reads go through
 * NodeDao lookups, while writes run as transactions on a Realm opened from its
 * mRealmConfiguration, with results passed back in a Ref holder. Long.MAX_VALUE is what
 * getScopeLastSync returns for an unknown scope, and getScopesWithSync leaves out scopes whose
 * lastUpdated holds that value.
 */
package app.repository

import app.backup.CopyUserTransaction
import app.backup.MarkOperationDoneTransaction
import app.backup.NodeDao
import app.backup.OperationRepository
import app.common.AppLogger
import app.domain.OperationScopeRepository
import app.model.AccessList
import app.model.OperationScope
import app.preferences.UserPreferences
import app.socket.SocketClient
import io.realm.Realm
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class OperationScopeRepositoryImpl
@Inject constructor(
    private val operationScopeDao: NodeDao,
    private val accessListDao: OperationRepository,
    private val preferencesManager: UserPreferences,
    private val mykiSocket: SocketClient
) : OperationScopeRepository {

    override fun requestOutdatedOperationScopes() {

        for (scope in operationScopeDao.findAll()) {
            val uuid = scope.uuid

            // Despite its name, oldestAccess ends as the last access in the list whose device is
            // this device, while newestAccess is the access with the highest lastSync across all
            // devices.
            var oldestAccess: AccessList? = null
            var newestAccess: AccessList? = null
            val operations =  accessListDao.findOperations(uuid, null)

            for (access in operations) {

                if (access.device.deviceUuid == preferencesManager.deviceUuid)
                    oldestAccess = access

                if (newestAccess == null || access.lastSync > newestAccess.lastSync) {
                    newestAccess = access
                }
            }

            // A request goes out only when another device synced later than this one. With an own
            // lastSync of 100 and a newest of 250, lastSync 100 is sent with the newest device as
            // audience; equal times send nothing. newestAccess is always set once oldestAccess is.
            if (oldestAccess != null && (newestAccess?.lastSync ?: 0) > oldestAccess.lastSync) {
                try {
                    val request = JSONObject()
                    request.put("scope", uuid)
                    request.put("lastSync", oldestAccess.lastSync)
                    request.put("audience", newestAccess?.device?.deviceUuid)

                    AppLogger.logOutgoing("peerSyncRequest", request)
                    mykiSocket.send(request,"peerSyncRequest")

                } catch (e: JSONException) {
                    AppLogger.logException("OperationScopeRepositoryImpl::requestAllOutdatedOperationScopes error", e)
                }
            }
        }
    }


    override fun getOrCreateOperationScope(scopeUuid: String, owner: String?): OperationScope {
        // An unknown uuid yields a new scope not yet stored, and a null owner keeps whatever owner
        // the found scope had.
        val operationScope = operationScopeDao.findByUuid(scopeUuid) ?: OperationScope(scopeUuid);

        owner?.let { operationScope.setOwnerUuid(owner) }

        val r = Ref.ObjectRef<Any?>()
        // The placeholder means the holder is non-null before the transaction runs.
        r.element = OperationScope()

        Realm.getInstance(operationScopeDao.mRealmConfiguration).use {
            it.executeTransaction(CopyUserTransaction( operationScope, r) )
        }

        return r.element as OperationScope
    }

    override fun getScopeLastSync(scope: OperationScope): Long {
        return operationScopeDao.findByUuid(scope.uuid)?.lastUpdated ?: Long.MAX_VALUE
    }

    override fun getScopesWithSync(): ArrayList<OperationScope> {
        val scopes = operationScopeDao.findAll()
        val scopesWithSync = ArrayList<OperationScope>()
        for (scope in scopes) {
            if (scope.lastUpdated < Long.MAX_VALUE)
                scopesWithSync.add(scope)
        }
        return scopesWithSync
    }

    override fun getAllOperationScopes(): ArrayList<OperationScope> {
        return ArrayList(operationScopeDao.findAll())
    }

    override fun deleteOperationScope(scope: OperationScope) {
        Realm.getInstance(operationScopeDao.mRealmConfiguration).use {
            it.executeTransaction(
                MarkOperationDoneTransaction(scope)
            )
        }
    }

}
