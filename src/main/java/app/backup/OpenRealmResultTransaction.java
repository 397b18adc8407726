/*
 * Writes a record into the Realm, inserting it or replacing the stored object with the same
 * primary key, and returns an unmanaged copy of the stored result through a shared
 * AtomicReference.
 */
package app.backup;

import java.util.concurrent.atomic.AtomicReference;

import app.model.BaseRecord;

import io.realm.ImportFlag;
import io.realm.Realm;
import io.realm.RealmModel;

public final class OpenRealmResultTransaction implements Realm.Transaction {
    public final AtomicReference result;
    public final BaseRecord baseRecord;

    public OpenRealmResultTransaction(AtomicReference result, BaseRecord baseRecord) {
        this.result = result;
        this.baseRecord = baseRecord;
    }

    @Override
    public void execute(Realm realm) {
        final BaseRecord record = baseRecord;

        // An empty flag array means the copy uses no import options.
        final ImportFlag[] flags = new ImportFlag[0];

        // Stores the record in the realm and hands back a detached copy of it
        final RealmModel copy = realm.copyFromRealm(realm.copyToRealmOrUpdate(record, flags));

        // The caller reads this once the transaction ends; the detached copy stays usable after
        // the Realm closes.
        result.set(copy);
    }
}
