/*
 * Hides a user item instead of deleting it: in one write transaction it marks the item hidden,
 * stamps the current time and upserts it.
 */
package app.sync.tasks;

import app.model.UserItem;
import io.realm.Realm;

public final class DeactivateRecordTransaction implements Realm.Transaction {
    public final UserItem item;

    public DeactivateRecordTransaction(UserItem item) {
        this.item = item;
    }

    @Override
    public final void execute(Realm realm) {
        item.setHidden(true);
        item.setLastUpdated(System.currentTimeMillis());
        realm.copyToRealmOrUpdate(item);
    }
}
