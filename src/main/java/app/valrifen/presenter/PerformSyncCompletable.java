/*
 * Pushes local changes for one operation scope to peer devices as encrypted, signed JWTs, running
 * as an RxJava Completable body. subscribe first stops early for a recently scheduled scope, a
 * disabled sync or a run already scheduled. Otherwise it works out the local sync timestamp. It
 * may then ask the most recently synced peer to sync instead of pushing. If not, it prefetches the
 * items queryScope returns per type and builds one token per eligible peer. Tokens are posted
 * whenever the batch passes the size limit and once more at the end, then the scope's own sync
 * state is recorded; progress and failure go through postSyncEvent.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import app.common.AppLogger;
import app.common.VaultItemJson;
import exceptions.InvalidScopeException;
import app.jwt.errors.JwtMissingSignatureException;
import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.PeerSyncData;
import app.jwt.PeerSyncEntry;
import app.jwt.SyncMessage;
import app.model.AccessList;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.preferences.UserPreferences;
import app.domain.AccessListRepository;
import app.vault.sync.SyncItem;
import app.sync.tasks.ItemScopeRepository;
import app.sync.CreditCard;

import com.google.gson.JsonArray;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PerformSyncCompletable implements CompletableOnSubscribe {
    public final VaultPresenter presenter;

    /**
     * Candidate sync time: the default for tstamp and the starting upper bound when searching for
     * the oldest peer sync.
     */
    public final long syncTime;
    /**
     * Lower bound for the local sync timestamp; the stored lastSync wins when it is larger.
     */
    public final long cutoff;
    public final OperationScope scope;
    /**
     * Filter passed to listAccessEntries; this constructor sets it to null.
     */
    public final String audience;
    /**
     * When true, the push is replaced by a retry scheduled after a short random delay; this
     * constructor sets it to false.
     */
    public final boolean skipSync;

    /**
     * Device uuid that is sent a token even when the timestamp check would skip it; this
     * constructor sets it to null.
     */
    public final String ownerUuid;

    public PerformSyncCompletable(final long syncTime, final long cutoff, final OperationScope scope,
                                  final VaultPresenter presenter) {
        this.presenter = presenter;

        this.syncTime = syncTime;
        this.cutoff = cutoff;
        this.scope = scope;
        this.audience = null;
        this.skipSync = false;
        this.ownerUuid = null;
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        long timestamp = cutoff;
        String audience = this.audience;

        final VaultPresenter presenter = this.presenter;
        final long syncTime = this.syncTime;
        final OperationScope scope = this.scope;
        final boolean skipSync = this.skipSync;
        final AccessListRepository scopeStore = presenter.scopeStore;
        final UserPreferences session = presenter.session;

        // Skip if this scope was scheduled less than 5 seconds ago
        if(presenter.lastScheduledTimes.get(scope.getUuid()) != null && (System.currentTimeMillis() - presenter.lastScheduledTimes.get(scope.getUuid()) < 5000)){
            presenter.postSyncEvent(false);
            emitter.onComplete();
            return;
        }
        try {
            // Get local timestamp
            final AccessList myScopeList = scopeStore.findAccessByAudience(scope, session.getDeviceUuid());
            // No access entry for this device counts as never synced, so any positive cutoff marks
            // the scope as updated.
            final long timestampCache = myScopeList == null ? 0 : myScopeList.getLastSync();
            timestamp = Math.max(timestamp, timestampCache);
            // True only when cutoff is strictly newer than the stored value: cutoff 500 with
            // stored 300 gives timestamp 500 and true, while cutoff 200 with stored 300 gives 300
            // and false.
            boolean myScopeUpdated = timestamp > timestampCache;
            final List<AccessList> peers = scopeStore.listAccessEntries(scope, audience);

            // Perform sync for my scope
            long tstamp = syncTime;
            if (myScopeUpdated) {
                try {
                    // On an invalid scope the error is only logged, and tstamp stays syncTime.
                    tstamp = presenter.realmSource.updateScopeTimestamp(syncTime, scope);
                } catch (InvalidScopeException e) {
                    AppLogger.logException("MykiPresenter::performSyncCompletable InvalidScopeException", e);
                }
            }

            // Checked after the timestamp update, so a disabled sync still writes the new scope
            // timestamp when the scope was updated.
            if (!presenter.syncStatus.enabled) {
                presenter.postSyncEvent(false);
                emitter.onComplete();
                return;
            }
            // Skip my scope sync if requested
            if (!skipSync) {
                // A run already scheduled for this scope takes over, so this one stops.
                if (presenter.scheduledRunnables.get(scope.getUuid()) != null) {
                    presenter.postSyncEvent(false);
                    emitter.onComplete();
                    return;
                }

                // Find the peer with the most recent sync
                long since = syncTime;
                AccessList lastUpdatedPeer = null;
                long max = 0;
                // since ends as the smallest lastSync among the peers and syncTime, and the newest
                // peer is tracked only when the scope was updated: peers at 400 and 250 with
                // syncTime 1000 give since 250 and max 400.
                for (AccessList access : peers) {
                    since = Math.min(since, access.getLastSync());
                    if (myScopeUpdated && access.getLastSync() > max) {
                        max = access.getLastSync();
                        lastUpdatedPeer = access;
                    }
                }

                // A peer newer than the stored local value means this device is behind, so it asks
                // that peer to sync instead of pushing: with stored 300 and max 400, a
                // peerSyncRequest goes out and the run ends.
                if (myScopeUpdated && max > timestampCache) {
                    try {
                        final JSONObject logDetails = new JSONObject();
                        // 1. Construct the JSON Message
                        logDetails.put("scope", scope.getUuid());
                        logDetails.put("lastSync", tstamp);
                        logDetails.put("audience", lastUpdatedPeer == null ? "" : lastUpdatedPeer.getDevice().getUuid());

                        AppLogger.logOutgoing("MykiPresenter::performSyncCompletable peerSyncRequest", null);
                        presenter.messenger.emit(logDetails, "peerSyncRequest");
                    } catch (JSONException e) {
                        // A JSON error is logged, and the run still ends below without pushing.
                        AppLogger.logException("MykiPresenter::performSyncCompletable JSONException", e);
                    }
                    presenter.postSyncEvent(false);
                    emitter.onComplete();
                    return;
                }

                HashMap<String, List<CreditCard>> items = new HashMap<>();
                HashMap<String, ArrayList<String>> list = new HashMap<>();

                // Prefetch items for each type
                for(String type : ItemScopeRepository.typesForScope(scope)){
                    List<CreditCard> items1;
                    try{
                        final Class domainClass = ItemScopeRepository.classForItemType(type);
                        final Realm threadRealm = presenter.realmSource.openRealm(scope);
                        items1 = threadRealm.copyFromRealm(
                                presenter.realmSource.queryScope(domainClass, scope, since, threadRealm));
                        threadRealm.close();
                        items.put(type, items1);
                        // Every prefetched uuid of the type is kept, and each peer's entry
                        // receives the full list whatever that peer's lastSync is.
                        ArrayList<String> uuids = new ArrayList<>();
                        for(CreditCard asset : items1){
                            uuids.add(asset.getUuid());
                        }
                        list.put(type, uuids);
                    }catch (Exception exepction){
                        exepction.printStackTrace();
                    }
                }

                // Build a nested list for accessControl Data
                long createdOn = System.currentTimeMillis();
                JsonArray syncData = new JsonArray();
                for (AccessList access : peers) {
                    Realm threadRealm = null;
                    try {
                        if (access.getDevice().getUuid().equals(session.getDeviceUuid())) {
                            continue;
                        }
                        // For ITEM scopes, other devices of the same user are skipped as well; the
                        // user comparison ignores case.
                        if (access.getDevice().getUser().getUuid().equalsIgnoreCase(session.getUserUuid())
                                && scope.getType().equalsIgnoreCase("ITEM")) {
                            continue;
                        }
                        final boolean targetsOwner = ownerUuid != null
                                && ownerUuid.equals(access.getDevice().getUuid());
                        // A peer is skipped unless the local timestamp is newer than the smaller
                        // of tstamp and its own lastSync: timestamp 500, tstamp 450 and peer 480
                        // give 450, so it is sent, while peer 600 with tstamp 700 gives 600 and is
                        // skipped.
                        if (!targetsOwner && timestamp <= Math.min(tstamp, access.getLastSync())) {
                            continue;
                        }

                        presenter.postSyncEvent(true);
                        // minSync is the lower bound in the claims and the cutoff for which items
                        // carry their JSON.
                        long minSync = Math.min(access.getLastSync(), tstamp);

                        // The fifth argument is createdOn plus a fixed offset; the constant is
                        // used as it stands.
                        JwtClaims claims = new JwtClaims(session.getDeviceUuid(),
                                access.getDevice().getUuid(), minSync, timestamp,
                                createdOn + 1471228928L, "peerSync", scope);

                        threadRealm =
                                presenter.realmSource.openRealm(scope);

                        SyncMessage syncMessage = new SyncMessage(threadRealm, claims);
                        // Create peerSyncData
                        PeerSyncData peerSyncData = new PeerSyncData();

                        for(String type : ItemScopeRepository.typesForScope(scope)){

                            List<String> itemUuids = new ArrayList<>();
                            List<CreditCard> _items = items.get(type);
                            for(CreditCard item : _items){
                                if(item == null){
                                    continue;
                                }

                                long localLastSync = item.getLastSync();

                                // Only items with lastSync at or after minSync carry their JSON:
                                // with minSync 450, an item at 460 is included and one at 440 is
                                // not, though its uuid still goes out in the entry's full list.
                                if(localLastSync >= Math.min(access.getLastSync(), tstamp)){
                                    String jsonItem = SyncItem.toJson(item, type, session);
                                    itemUuids.add(jsonItem);
                                }
                            }

                            // Add the type data
                            PeerSyncEntry entry = new PeerSyncEntry(list.get(type), itemUuids);
                            peerSyncData.entries.put(type, entry);
                        }

                        syncMessage.handler = peerSyncData;

                        AppLogger.logDebug("MykiPresenter::performSyncCompletable perform sync");

                        Jwt jwt = new Jwt(claims, syncMessage);

                        // The token is encrypted with the first key of the peer device and then
                        // signed; serialize below needs the signature, which is why
                        // JwtMissingSignatureException is caught.
                        jwt.encrypt(access.getDevice().getKeys().first().getEncryptionKey());
                        jwt.sign();

                        JSONObject data = new JSONObject();

                        try {
                            AppLogger.logRaw("MykiPresenter::performSyncCompletable sending scope type: " + scope.getType() + " Event: " + claims.event);
                            data.put("data", jwt.serialize());
                            syncData.add(jwt.serialize());

                            // Once the array passes the size limit it is posted, including the
                            // token just added, and a fresh array collects the rest.
                            if(VaultItemJson.exceedsSizeLimit(syncData)){
                                presenter.performSyncPost(syncData.toString());
                                syncData = new JsonArray();
                            }

                        } catch (JSONException e) {
                            presenter.postSyncEvent(false);
                            AppLogger.logError("MykiPresenter::performSyncCompletable JSONException", e);
                        } catch (JwtMissingSignatureException e) {
                            presenter.postSyncEvent(false);
                            AppLogger.logError("MykiPresenter::performSyncCompletable JWTNotYetSignedException", e);
                        }

                    }catch (Exception e){
                        presenter.postSyncEvent(false);
                        AppLogger.logError("MykiPresenter::performSyncCompletable Exception", e);
                    } finally {
                        if (threadRealm != null) {
                            threadRealm.close();
                        }
                    }
                }

                // Tokens still below the size limit are posted in one final request.
                if(!syncData.isEmpty()){
                    presenter.performSyncPost(syncData.toString());
                    syncData = new JsonArray();
                }
                // The scope's own peer status and trust marking are recorded only when the local
                // timestamp advanced.
                if(myScopeUpdated) {
                    // Update the peer scope sync timestamp
                    presenter.updateMyPeerSyncStatus(timestamp, scope);
                    presenter.trustStore.markSynced(scope);
                }

            }else{
                // Retry after a random delay of 200 to 1000 ms
                long delay = (long) (Math.random() * 801 + 200);
                // The rescheduled run receives the tstamp and timestamp worked out above.
                presenter.schedulePerformSync(delay, scope, tstamp, timestamp);
                presenter.postSyncEvent(false);
                emitter.onComplete();
                return;
            }
        } catch (InvalidScopeException e) {
            presenter.postSyncEvent(false);
            AppLogger.logError("MykiPresenter::performSyncCompletable InvalidScopeException", e);
        }
        emitter.onComplete();
    }
}
