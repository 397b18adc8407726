/*
 * Records, inside a Realm write, that a device has synced a scope up to a given time. The access
 * list is found by device uuid and scope uuid; owner only serves to build the log tag when nothing
 * matches.
 */
package app.backup;

import java.util.Map;

import app.common.AppLogger;
import app.core.util.LogTags;
import app.model.AccessList;
import app.model.OperationScope;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class UpdateSyncStatusTransaction implements Realm.Transaction {
    public final OperationScope scope;
    public final OperationRepository owner;
    public final String audience;
    public final long timestamp;

    public UpdateSyncStatusTransaction(String audience, OperationScope scope, OperationRepository owner, long timestamp) {
        this.audience = audience;
        this.scope = scope;
        this.owner = owner;
        this.timestamp = timestamp;
    }

    /**
     * Moves the device's last sync time for the scope forward to the timestamp; logs when no access list matches.
     */
    @Override
    public void execute(Realm realm) {
        final RealmQuery<AccessList> query = realm.where(AccessList.class);
        query.equalTo("device.uuid", audience);
        query.and();
        query.equalTo("operationScope.uuid", scope.getUuid());
        final AccessList access = query.findFirst();
        if (access != null) {
            // The stored time never moves backward: with lastSync at 100, a timestamp of 90 leaves
            // it at 100 and a timestamp of 120 sets it to 120.
            if (access.getLastSync() <= timestamp) access.setLastSync(timestamp);
        } else {
            AppLogger.logDebug(LogTags.tagOf(owner).concat("::updateUserSyncStatus Todays log updateMyPeerSyncStatus AccessList not found : audience %s | scope uuid :%s  "), audience, scope.getUuid());
        }
    }
}
