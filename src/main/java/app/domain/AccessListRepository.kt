package app.domain

import app.model.AccessList
import app.model.OperationScope
import app.preferences.AccessListUpdateData
import org.json.JSONArray

/**
 * Which devices may access which operation scopes (schema AccessList).
 */
interface AccessListRepository {
    fun grantAccess(lastUpdated: Long, scope: OperationScope, label: String?)
    fun findAccessByAudience(scope: OperationScope, audience: String): AccessList?
    fun listAccessEntries(scope: OperationScope, uuid: String?): List<AccessList>
    fun getAccessUuids(scope: OperationScope): JSONArray
    fun saveAccessList(accessListEntries: ArrayList<AccessListUpdateData>?)
    fun removeDeviceAccess(scope: OperationScope?, deviceUuid: String)
    fun updateAccess(lastSync: Long, operationScope: OperationScope, audience: String)
    fun findAccessByScopeUuid(scopeUuid: String): AccessList?
}
