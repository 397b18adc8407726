/*
 * Realm transaction that feeds each element of items, in list order, to one UserUpdater built from
 * the stored realm, the realm given to execute, the tenant scope and the shared results list; the
 * per-item work happens inside UserUpdater.
 */
package app.sync.tasks;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import app.model.OperationScope;

public final class BatchTransaction implements Realm.Transaction {

    public final List items;
    public final Realm realm;
    public final OperationScope tenant;
    public final ArrayList results;

    public BatchTransaction(ArrayList getItems, Realm transaction, OperationScope tenant, ArrayList arrayList) {
        this.items = getItems;
        this.realm = transaction;
        this.tenant = tenant;
        this.results = arrayList;
    }

    @Override
    public final void execute(Realm realm) {
        List itemList = this.items;
        itemList.forEach(new UserUpdater(this.realm, realm, tenant, results));
    }
}
