package app.sync.tasks;

import app.model.OperationScope;

public final class SetScopeTimestampTransaction implements io.realm.u0_2.a_2 {
    public final OperationScope scope;
    public final long timestamp;

    public SetScopeTimestampTransaction(long timestamp, OperationScope scope) {
        this.scope = scope;
        this.timestamp = timestamp;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        OperationScope scope = this.scope;
        // Stores the value as given; updateScopeTimestamp passes the smaller of the stored and new
        // values.
        scope.setLastUpdated(this.timestamp);
        realm.k0(scope);
    }
}
