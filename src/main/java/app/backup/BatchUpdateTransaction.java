/*
 * Applies a list of sync updates to stored access lists within one Realm transaction. Each entry
 * looks up the first AccessList that matches both its device uuid and its scope uuid; entries with
 * no match are skipped without notice.
 */
package app.backup;

import java.util.ArrayList;

import app.model.AccessList;
import app.preferences.AccessListUpdateData;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class BatchUpdateTransaction implements Realm.Transaction {
    public final ArrayList updates;

    public BatchUpdateTransaction(ArrayList updates) {
        this.updates = updates;
    }

    @Override
    public void execute(Realm realm) {
        for(AccessListUpdateData uData: (ArrayList<AccessListUpdateData>)updates) {
            final RealmQuery<AccessList> query = realm.where(AccessList.class);
            query.equalTo("device.uuid", uData.deviceUuid);
            query.and();
            query.equalTo("operationScope.uuid", uData.scopeUuid);
            final AccessList accessList = query.findFirst();

            if (accessList != null) {
                // A zero lastSync or an empty roleUuid means that value is left as stored.
                if(uData.lastSync != 0) accessList.setLastSync(uData.lastSync);
                if(uData.roleUuid.length() > 0) accessList.setLabel(uData.roleUuid);
            }
        }
    }
}
