/*
 * Realm transaction that looks up the first workspace with a matching uuid and hands a detached
 * copy back through the shared reference. A match without an account is deleted instead and the
 * reference stays unset. The caller reads the reference after the transaction, where null means no
 * usable match.
 */
package app.sync.tasks;

import app.model.Workspace;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicReference;

public final class FindContactByUuid implements Realm.Transaction {
    public final String uuid;
    public final AtomicReference<Workspace> result;

    public FindContactByUuid(String uuid, AtomicReference<Workspace> result) {
        this.uuid = uuid;
        this.result = result;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<Workspace> q = realm.where(Workspace.class);
        q.equalTo("uuid", uuid);
        Workspace item = q.findFirst();
        if (null != item) {
            if (null == item.getAccount()) {
                RealmObject.deleteFromRealm(item);
            } else {
                item = realm.copyFromRealm(item);
                result.set(item);
            }
        }
    }
}
