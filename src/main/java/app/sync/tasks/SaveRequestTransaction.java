/*
 * Writes a file request and, when a user item is given, stamps that item with the current time and
 * writes it too, so both changes commit in one transaction. A null userItem only saves the
 * request.
 */
package app.sync.tasks;

import io.realm.ImportFlag;
import io.realm.Realm;
import app.model.FileReference;
import app.model.UserItem;

public final class SaveRequestTransaction implements Realm.Transaction {
    public final FileReference request;
    public final UserItem userItem;

    public SaveRequestTransaction(FileReference request, UserItem userItem) {
        this.request = request;
        this.userItem = userItem;
    }

    @Override
    public final void execute(Realm realm) {
        ImportFlag[] flags = new ImportFlag[0];
        realm.copyToRealmOrUpdate(this.request, flags);
        UserItem userItem = this.userItem;
        if (userItem != null) {
            userItem.setLastUpdated(System.currentTimeMillis());
            realm.copyToRealmOrUpdate(userItem);
        }
    }
}
