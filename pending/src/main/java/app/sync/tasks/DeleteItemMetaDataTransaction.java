package app.sync.tasks;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import io.realm.RealmQuery;

public final class DeleteItemMetaDataTransaction implements io.realm.u0_2.a_2 {
    public final String[] uuids;

    public DeleteItemMetaDataTransaction(String[] uuids) {
        this.uuids = uuids;
    }

    @Override
    public final void d(io.realm.u0_2 realm) {
        RealmQuery query = realm.q0(ItemMetaData.class);
        // Matches the "uuid" field against every entry of uuids, using the array as passed.
        query.i("uuid", this.uuids);
        query.f().a();
    }
}
