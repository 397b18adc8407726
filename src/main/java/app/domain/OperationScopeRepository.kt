package app.domain

import app.model.OperationScope

/**
 * The operation scopes the device syncs.
 */
interface OperationScopeRepository {
    fun requestOutdatedOperationScopes()
    fun getOrCreateOperationScope(scopeUuid: String, owner: String?): OperationScope
    fun getScopeLastSync(scope: OperationScope): Long
    fun getScopesWithSync(): ArrayList<OperationScope>
    fun getAllOperationScopes(): ArrayList<OperationScope>
    fun deleteOperationScope(scope: OperationScope)
}
