/*
 * Reports peer sync activity. It posts a batched JWT payload over HTTP, announces loader state on
 * the EventBus and pushes sync status to other devices over the socket. postPeerSync is
 * asynchronous, and whichever Retrofit callback runs then posts a not-syncing event, so the loader
 * is cleared on a response of any code and on network failure alike. The in-progress flag and the
 * last-sync map live only in memory and are set and read by callers.
 */
package app.repository

import app.common.AppLogger
import app.core.util.LogTags
import org.greenrobot.eventbus.EventBus
import app.domain.AccessListRepository
import app.domain.PeerSyncRepository
import app.exceptions.RepositoryException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.model.OperationScope
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.socket.SocketClient
import event.SyncLoaderEvent
import javax.inject.Inject
import okhttp3.FormBody
import org.json.JSONException
import org.json.JSONObject

class PeerSyncRepositoryImpl @Inject constructor(
    private val eventBus: EventBus,
    private val preferencesManager: UserPreferences,
    private val mykiSocket: SocketClient,
    private val apiService: SyncApi,
    private val accessListRepository: AccessListRepository
) : PeerSyncRepository {

    private var syncInProgress: Boolean = false
    /**
     * Returned by reference from getLastSyncTimes, so callers read and write this same map.
     */
    private val lastSyncTimes = HashMap<String, Long>()

    override fun setSyncInProgress(progress: Boolean) {
        this.syncInProgress = progress
    }

    override fun getSyncInProgress(): Boolean {
        return syncInProgress
    }

    override fun postPeerSync(payload: String) {
        AppLogger.logDebug(LogTags.tag(this) + "::performSyncPost")

        val call = apiService.postPeerSyncBatch(
            FormBody.Builder()
                .add("jwt", payload)
                .build()
        )

        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                postSyncState(false)

                // Inside the anonymous callback, this refers to the callback object rather than
                // the repository, which shapes the tag.
                AppLogger.logDebug(LogTags.tag(this) + "  performSyncPost response code : " + response.code())
            }
            override fun onFailure(call: Call<String>, t: Throwable) {
                AppLogger.logException(LogTags.tag(this) + "::performSyncPost onFailure", t)
                postSyncState(false)
            }

        })
    }

    override fun postSyncState(isSyncing: Boolean) {
        val event = SyncLoaderEvent(isSyncing)

        AppLogger.logOutgoing("$event", null)
        eventBus.post(event)
    }

    override fun updatePeerSyncStatus(
        lastSync: Long,
        opScope: OperationScope,
        event: String
    ) {
        // The local access record is updated only for a peerSync event. A RepositoryException
        // there is logged without stopping the status broadcast below, which goes to the scope's
        // access uuids whatever the event.
        try {
            if (event == "peerSync")
                accessListRepository.updateAccess(lastSync, opScope, preferencesManager.deviceUuid)
        } catch (e: RepositoryException) {
            AppLogger.logException(LogTags.tag(this) + "::updateMyPeerSyncStatus error", e)
        }

        try {
            val requests = JSONObject()

            requests.put("event", event)
            requests.put("scope", opScope.uuid)
            requests.put("lastSync", lastSync)

            requests.put("audiences", accessListRepository.getAccessUuids(opScope))

            AppLogger.logOutgoing("peerSyncStatus", null)
            mykiSocket.send(requests, "peerSyncStatus")

        } catch (e: JSONException) {
            AppLogger.logException(LogTags.tag(this) + "::updateMyPeerSyncStatus error", e)
        }
    }

    override fun getLastSyncTimes(): HashMap<String, Long> {
        return lastSyncTimes
    }
}
