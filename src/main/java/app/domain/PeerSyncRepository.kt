package app.domain

import app.model.OperationScope

/**
 * Peer sync of the scopes: its state, the requests it posts and their answers.
 */
interface PeerSyncRepository {
    fun setSyncInProgress(progress: Boolean)
    fun getSyncInProgress(): Boolean
    fun postPeerSync(payload: String)
    fun postSyncState(isSyncing: Boolean)
    fun updatePeerSyncStatus(lastSync: Long, opScope: OperationScope, event: String)
    fun getLastSyncTimes(): HashMap<String, Long>
}
