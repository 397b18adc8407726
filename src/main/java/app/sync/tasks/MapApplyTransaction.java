/*
 * Applies each entry of a map inside one write transaction. Every key-value pair is handed to a
 * MergeDeviceEntry built with the stored Realm, the scope, a zero value and the transaction's
 * Realm.
 */
package app.sync.tasks;

import app.model.OperationScope;
import io.realm.Realm;

import java.util.HashMap;

public final class MapApplyTransaction implements Realm.Transaction {
    public final HashMap entries;
    public final Realm realm;
    public final OperationScope scope;
    public MapApplyTransaction(HashMap entries, Realm realm, OperationScope scope) {
        this.entries = entries;
        this.realm = realm;
        this.scope = scope;
    }

    @Override
    public final void execute(Realm context) {
        entries.forEach(new MergeDeviceEntry(realm, scope, 0L, context));
    }
}
