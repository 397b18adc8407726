package app.domain

import app.model.OperationScope
import retrofit2.Callback

/**
 * Peer sync of the scopes: its state, the requests it posts and their answers.
 */
interface PeerSyncRepository : Callback<String> {
    fun setSyncInProgress(progress: Boolean)
    fun getSyncInProgress(): Boolean
    fun postPeerSync(payload: String)
    fun postSyncState(isSyncing: Boolean)
    fun updatePeerSyncStatus(lastSync: Long, opScope: OperationScope, event: String)
    fun getLastSyncTimes(): HashMap<String, Long>
}
