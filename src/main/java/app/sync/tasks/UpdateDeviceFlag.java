/*
 * Realm transaction that finds the first device metadata whose uuid equals the scope's target uuid
 * and sets its locked flag. When there is no match, nothing changes.
 */
package app.sync.tasks;

import app.model.DocumentMetadata;
import app.model.OperationScope;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class UpdateDeviceFlag implements Realm.Transaction {
    public final OperationScope identity;
    public final boolean flag;

    public UpdateDeviceFlag(OperationScope identity, boolean flag) {
        this.identity = identity;
        this.flag = flag;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<DocumentMetadata> q = realm.where(DocumentMetadata.class);
        q.equalTo("uuid", identity.getTargetUuid());
        DocumentMetadata dev = q.findFirst();
        if (null != dev) {
            // The object comes from a query, so it is managed and the change is saved when the
            // transaction commits.
            dev.setLocked(flag);
        }
    }
}
