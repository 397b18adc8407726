/*
 * Runs RemoveDeviceConsumer for each device uuid, in list order, inside one write transaction, so
 * every removal commits together. Access entries are looked up in sourceRealm, while deletions and
 * writes go to the transaction realm.
 */
package app.sync.tasks;

import io.realm.Realm;
import app.model.OperationScope;

import java.util.ArrayList;

public final class UnsubscribeDevicesTransaction implements Realm.Transaction {
    public final ItemScopeRepository repository;
    public final ArrayList deviceUuids;
    public final Realm sourceRealm;
    public final OperationScope scope;
    public final boolean markOnline;

    public UnsubscribeDevicesTransaction(ItemScopeRepository repository, ArrayList deviceUuids, Realm sourceRealm, OperationScope scope) {
        this.repository = repository;
        this.deviceUuids = deviceUuids;
        this.sourceRealm = sourceRealm;
        this.scope = scope;
        // Always false here, so the consumer never marks a device online on this path.
        this.markOnline = false;
    }

    @Override
    public final void execute(Realm realm) {
        ItemScopeRepository repository = this.repository;
        RemoveDeviceConsumer consumer = new RemoveDeviceConsumer(repository, this.sourceRealm, this.scope, realm, this.markOnline);
        this.deviceUuids.forEach(consumer);
    }
}
