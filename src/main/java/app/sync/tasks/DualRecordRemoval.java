/*
 * Deletes a workspace record and, when one is given, a user item inside the same write
 * transaction.
 */
package app.sync.tasks;

import app.model.UserItem;
import app.model.Workspace;
import io.realm.RealmObject;
import io.realm.Realm;

public final class DualRecordRemoval implements Realm.Transaction {
    public final Workspace primary;
    public final UserItem secondary;
    public DualRecordRemoval(Workspace primary, UserItem secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void execute(Realm realm) {
        // primary must be a managed, valid object. secondary may be null.
        RealmObject.deleteFromRealm(primary);
        if (secondary != null) {
            RealmObject.deleteFromRealm(secondary);
        }
    }
}
