/*
 * Serves two roles depending on the object given to its constructor. As a CompletableOnSubscribe
 * it expects a SyncDependencies and may request outdated operation scopes; as a Realm.Transaction
 * it expects an ItemRecord and writes a removal record for it. Using an instance in the role that
 * does not match its target fails with a ClassCastException.
 */
package app.sync3;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.model.BaseRecord;
import app.model.ItemRecord;
import app.preferences.UserPreferences;

import android.content.SharedPreferences;

import io.realm.Realm;

import java.util.Map;

public final class DeviceSyncCallback implements CompletableOnSubscribe, Realm.Transaction {
    public final Object target;

    public DeviceSyncCallback(Object obj) {
        this.target = obj;
    }

    @Override // CompletableOnSubscribe
    public void subscribe(CompletableEmitter completableEmitter) {
        SyncDependencies syncDependencies = (SyncDependencies) this.target;
        UserPreferences userPreferences = syncDependencies.preferencesManager;
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = userPreferences.sharedPreferences;
        // The stored date is read with the current time as default, so a first run never triggers
        // a request. It is then overwritten with the current time before the check, so each
        // subscription restarts the interval.
        long lastSyncDate = sharedPreferences.getLong("peer_sync_date", currentTimeMillis);
        sharedPreferences.edit().putLong("peer_sync_date", System.currentTimeMillis()).apply();
        if (lastSyncDate < System.currentTimeMillis() - 1471228928) {
            AppLogger.logDebug(LogTags.tagOf(syncDependencies).concat("::checkScopesAndRequestSync"));
            syncDependencies.operationScopeRepository.requestOutdatedOperationScopes();
        }
        completableEmitter.onComplete();
    }

    @Override // io.realm.Realm.Transaction
    public void execute(Realm realm) {
        // Stores a new record with parent "device_disconnected" and path "removed", carrying the
        // item's display name as label and its preview URL as both notes and etag.
        BaseRecord baseRecord = new BaseRecord();
        baseRecord.setParentUuid("device_disconnected");
        baseRecord.setPath("removed");
        ItemRecord itemRecord = (ItemRecord) this.target;
        baseRecord.setLabel(itemRecord.getDisplayName());
        baseRecord.setNotes(itemRecord.getPreviewUrl());
        baseRecord.setEtag(itemRecord.getPreviewUrl());
        realm.copyToRealm(baseRecord);
        itemRecord.setMimeType(null);
        realm.copyToRealmOrUpdate(itemRecord);
    }
}
