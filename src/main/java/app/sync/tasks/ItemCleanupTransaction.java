/*
 * Deletes everything stored for one operation scope in a single write transaction. It first
 * removes the transfers whose item uuid equals the scope's target uuid. Then, for each item type
 * the scope maps to, it removes all rows of that type's class that queryScope matches with a zero
 * value.
 */
package app.sync.tasks;

import app.model.OperationScope;
import app.model.Transfer;
import io.realm.Realm;
import io.realm.RealmQuery;

public final class ItemCleanupTransaction implements Realm.Transaction {
    public final ItemScopeRepository cleaner;
    public final OperationScope scope;
    public ItemCleanupTransaction(ItemScopeRepository cleaner, OperationScope scope) {
        this.cleaner = cleaner;
        this.scope = scope;
    }

    @Override
    public final void execute(Realm context) {
        RealmQuery query = context.where(Transfer.class);
        query.equalTo("item.uuid", scope.getTargetUuid());
        query.findAll().deleteAllFromRealm();
        String[] typesForScope = ItemScopeRepository.typesForScope(scope);
        for (String type : typesForScope) {
            cleaner.queryScope(ItemScopeRepository.classForItemType(type), scope, 0L, context).deleteAllFromRealm();
        }
    }
}
