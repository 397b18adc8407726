/*
 * Upserts every object in the given list within one write transaction, passing an empty set of
 * import flags.
 */
package app.sync.tasks;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;

public final class ListInsertTransaction implements Realm.Transaction {
    public final List items;

    public ListInsertTransaction(List items) {
        this.items = items;
    }

    @Override
    public final void execute(Realm realm) {
        ImportFlag[] importFlagArray = new ImportFlag[0];
        realm.copyToRealmOrUpdate(this.items, importFlagArray);
    }
}
