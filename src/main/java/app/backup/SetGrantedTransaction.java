/*
 * Restores a BaseRecord found by id: it is marked not deleted, its creation time is reset to now
 * and its path is set to a status string.
 */
package app.backup;

import app.model.BaseRecord;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class SetGrantedTransaction implements Realm.Transaction {
    public final String recordId;
    public final boolean granted;

    public SetGrantedTransaction(String recordId) {
        this.recordId = recordId;
        // The only constructor fixes granted to true, so the path always becomes "granted".
        this.granted = true;
    }

    @Override
    public void execute(Realm realm) {
        final RealmQuery<BaseRecord> query = realm.where(BaseRecord.class);
        query.equalTo("id", recordId);
        final BaseRecord record = query.findFirst();

        if(record != null) {
            record.setDeleted(false);
            record.setCreatedAt(System.currentTimeMillis());
            record.setPath(granted ? "granted" : "rejected");
        }
    }
}
