/*
 * Sets a scope's lastUpdated to the given value and writes the scope back in one transaction;
 * updateScopeTimestamp passes it the already clamped value.
 */
package app.sync.tasks;

import app.model.OperationScope;

public final class SetScopeTimestampTransaction implements io.realm.Realm.Transaction {
    public final OperationScope scope;
    public final long timestamp;

    public SetScopeTimestampTransaction(long timestamp, OperationScope scope) {
        this.scope = scope;
        this.timestamp = timestamp;
    }

    @Override
    public final void execute(io.realm.Realm realm) {
        OperationScope scope = this.scope;
        scope.setLastUpdated(this.timestamp);
        realm.copyToRealmOrUpdate(scope);
    }
}
