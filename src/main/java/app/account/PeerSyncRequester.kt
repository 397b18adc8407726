/*
 * Runs as the map step after SaveFoldersMapper and ignores its input string. For each scope from
 * getScopesWithSync, it finds this device's access entry and the entry with the latest lastSync.
 * If the newest is ahead, it emits a peerSyncRequest over the socket carrying the scope, the local
 * lastSync and the newest entry's device uuid.
 */
package app.account

import app.common.AppLogger
import app.core.util.getLogTag
import app.model.AccessList
import io.reactivex.rxjava3.functions.Function
import org.json.JSONException
import org.json.JSONObject

internal class PeerSyncRequester(private val viewModel: DeviceInfoViewModel) :
    Function<String, Unit> {

    override fun apply(it: String) {

        val useCase = viewModel.requestPeerSyncUseCase

        val activeOpScopes = useCase.operationScopeRepository.getScopesWithSync()

        // *** Peer Sync Requests  *** //
        for (opScope in activeOpScopes) {
            var localAccess: AccessList? = null
            var newestAccess: AccessList? = null
            var accessLists =
                useCase.accessListRepository.listAccessEntries(opScope, null)

            // Locate the local device model and find newest last sync date
            for (acl in accessLists) {
                // If this device appears more than once, the last matching entry wins.
                if (acl.device!!.uuid == useCase.preferencesManager.deviceUuid) {
                    localAccess = acl
                }

                // Strict > keeps the first entry on ties.
                if (newestAccess == null || acl.lastSync > newestAccess.lastSync) {
                    newestAccess = acl
                }
            }

            // Send peer sync requests for this operation scope if the
            // newest Access List is newer than local Access List
            if (localAccess != null && newestAccess!!.lastSync > localAccess.lastSync) {

                try {
                    val json = JSONObject()
                    json.put(
                        "scope", opScope.uuid
                    )
                    json.put(
                        "lastSync", localAccess.lastSync
                    )
                    json.put(
                        "audience", newestAccess.device!!.uuid
                    )

                    AppLogger.logOutgoing(
                        "${useCase.getLogTag()} peerSyncRequest", null
                    )

                    useCase.socket.emit(json, "peerSyncRequest")
                } catch (e: JSONException) {
                    AppLogger.logException(
                        "${useCase.getLogTag()}::sendPeerSyncRequests JSONException", e
                    )
                }
            }
        }
    }
}
