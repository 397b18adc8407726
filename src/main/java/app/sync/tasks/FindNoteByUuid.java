/*
 * Realm transaction that finds the first link with the given uuid and stores a detached copy in
 * the shared reference. A match with no linked user is deleted instead, leaving the reference
 * unset, so the caller sees null both for no match and for an orphan.
 */
package app.sync.tasks;

import app.model.UserLink;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicReference;

public final class FindNoteByUuid implements Realm.Transaction {
    public final String uuid;
    public final AtomicReference<UserLink> result;

    public FindNoteByUuid(String uuid, AtomicReference<UserLink> result) {
        this.uuid = uuid;
        this.result = result;
    }

    @Override
    public void execute(Realm realm) {
        RealmQuery<UserLink> q = realm.where(UserLink.class);
        q.equalTo("uuid", uuid);
        UserLink item = q.findFirst();
        if (null != item) {
            if (null == item.getUser()) {
                RealmObject.deleteFromRealm(item);
            } else {
                item = realm.copyFromRealm(item);
                result.set(item);
            }
        }
    }
}
