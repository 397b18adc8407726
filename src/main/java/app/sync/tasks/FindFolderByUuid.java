/*
 * Realm transaction that finds the first tag with a matching uuid and returns a detached copy
 * through the shared reference. A match that has no account is deleted rather than returned, so
 * the reference stays null for both the orphan and the no-match case.
 */
package app.sync.tasks;

import app.model.Tag;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicReference;

public final class FindFolderByUuid implements Realm.Transaction {
    public final String uuid;
    public final AtomicReference<Tag> result;

    public FindFolderByUuid(String uuid, AtomicReference<Tag> result) {
        this.uuid = uuid;
        this.result = result;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<Tag> q = realm.where(Tag.class);
        q.equalTo("uuid", uuid);
        Tag item = q.findFirst();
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
