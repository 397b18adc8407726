/*
 * Deletes, in one write transaction, every ItemMetaData row whose uuid appears in the given array;
 * uuids with no stored row match nothing.
 */
package app.sync.tasks;

import io.realm.Realm;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import io.realm.RealmQuery;

public final class DeleteItemMetaDataTransaction implements Realm.Transaction {
    public final String[] uuids;

    public DeleteItemMetaDataTransaction(String[] uuids) {
        this.uuids = uuids;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery query = realm.where(ItemMetaData.class);
        query.in("uuid", this.uuids);
        query.findAll().deleteAllFromRealm();
    }
}
