package app.sync.tasks;

import app.model.OperationScope;

import java.util.ArrayList;

/**
 * Runs RemoveDeviceConsumer for each device uuid inside one transaction, reading access entries
 * from sourceRealm.
 */
public final class UnsubscribeDevicesTransaction implements io.realm.u0_2.a_2 {
    public final ItemScopeRepository repository;
    public final ArrayList deviceUuids;
    public final io.realm.u0_2 sourceRealm;
    public final OperationScope scope;
    public final boolean markOnline;

    public UnsubscribeDevicesTransaction(ItemScopeRepository repository, ArrayList deviceUuids, io.realm.u0_2 sourceRealm, OperationScope scope) {
        this.repository = repository;
        this.deviceUuids = deviceUuids;
        this.sourceRealm = sourceRealm;
        this.scope = scope;
        // This is always false, so no removed device is ever marked online.
        this.markOnline = false;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        ItemScopeRepository repository = this.repository;
        RemoveDeviceConsumer consumer = new RemoveDeviceConsumer(repository, this.sourceRealm, this.scope, realm, this.markOnline);
        this.deviceUuids.forEach(consumer);
    }
}
