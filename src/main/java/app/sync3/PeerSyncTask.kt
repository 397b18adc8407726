package app.sync3

import app.common.AppLogger
import app.core.util.LogTags
import app.jwt.Jwt
import app.jwt.JwtClaims
import app.jwt.PeerSyncData
import app.jwt.PeerSyncEntry
import app.jwt.SyncMessage
import app.model.AccessList
import app.model.OperationScope
import app.sync.CreditCard
import app.sync.tasks.ItemScopeRepository
import app.vault.sync.SyncItem
import exceptions.InvalidScopeException
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import org.json.JSONArray

/**
 * One peer-sync pass over [scopes]: for every device on a scope's access list (but this one and
 * [excludedAudience]; only [accountId] when it is given) a "peerSync" token is made of the
 * scope's records changed since [syncFromInit], encrypted to that device's key and signed. The
 * tokens go to the server in one peer_sync/batch post; each scope's pass is then recorded as this
 * device's lastSync ([syncToInit]) and announced to the peers (peerSyncStatus). Emits the posted
 * batch, or "" when there was nothing to send.
 */
class PeerSyncTask(
    val coordinator: PeerSyncCoordinator,
    val scopes: List<*>,
    val syncFromInit: Long,
    val syncToInit: Long,
    val accountId: String?,
    val excludedAudience: String?,
) : SingleOnSubscribe<String> {

    override fun subscribe(emitter: SingleEmitter<String>) {
        val tokens = JSONArray()
        val synced = ArrayList<OperationScope>()
        try {
            for (scope in scopes) {
                scope as OperationScope
                try {
                    collectTokens(scope, tokens)
                    synced.add(scope)
                } catch (e: InvalidScopeException) {
                    AppLogger.logException("${LogTags.tag(coordinator)}::performSync scope ${scope.uuid} not synced", e)
                }
            }
            if (tokens.length() > 0) {
                coordinator.peerSyncRepository.postPeerSync(tokens.toString())
            }
            for (scope in synced) {
                coordinator.peerSyncRepository.updatePeerSyncStatus(syncToInit, scope, "peerSync")
            }
            emitter.onSuccess(if (tokens.length() > 0) tokens.toString() else "")
        } catch (e: Exception) {
            AppLogger.logException("${LogTags.tag(coordinator)}::performSync error", e)
            emitter.tryOnError(e)
        }
    }

    private fun collectTokens(scope: OperationScope, tokens: JSONArray) {
        val preferences = coordinator.preferencesManager
        val deviceUuid = preferences.deviceUuid
        val peers: List<AccessList> = coordinator.accessListRepository.findAccessLists(scope, null)
            .filter { access ->
                val peer = access.device?.deviceUuid
                peer != null && peer != deviceUuid && peer != excludedAudience &&
                    (accountId == null || peer == accountId) &&
                    // ITEM scopes are shared with other users; this user's own devices get them
                    // through the folder scope instead.
                    !(scope.type.equals("ITEM", ignoreCase = true) &&
                        access.device.user?.uuid.equals(preferences.userUuid, ignoreCase = true))
            }
        if (peers.isEmpty()) {
            return
        }
        val realm: Realm = coordinator.intermediateDatabaseModel.openRealm(scope)
        try {
            val data = PeerSyncData()
            for (type in ItemScopeRepository.typesForScope(scope)) {
                val records = coordinator.intermediateDatabaseModel.queryScope(ItemScopeRepository.classForItemType(type) as Class<CreditCard>, scope, syncFromInit, realm)
                val uuids = ArrayList<String>()
                val changed = ArrayList<SyncItem>()
                for (record in records) {
                    record as CreditCard
                    uuids.add(record.uuid)
                    if (record.timestamp >= syncFromInit) {
                        changed.add(SyncItem.fromRecord(record, type, preferences))
                    }
                }
                val entry = PeerSyncEntry()
                entry.uuids = uuids
                entry.items = changed
                data.entries[type] = entry
            }
            val issuedAt = System.currentTimeMillis()
            for (access in peers) {
                val claims = JwtClaims(deviceUuid, access.device.deviceUuid, syncFromInit, issuedAt, issuedAt + 1471228928L, "peerSync", scope)
                val message = SyncMessage(realm, claims)
                message.handler = data
                val jwt = Jwt(claims, message)
                jwt.encrypt(access.device.keys!!.first()!!.encryptionKey)
                jwt.sign()
                tokens.put(jwt.serialize())
            }
        } finally {
            realm.close()
        }
    }
}
