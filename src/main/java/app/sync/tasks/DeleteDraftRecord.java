/*
 * Realm transaction that removes the given draft from the Realm. The draft must be a managed
 * object for the delete to succeed.
 */
package app.sync.tasks;

import app.model.UserTwofa;
import io.realm.Realm;
import io.realm.RealmObject;

public final class DeleteDraftRecord implements Realm.Transaction {
    public final UserTwofa draft;

    public DeleteDraftRecord(UserTwofa draft) {
        this.draft = draft;
    }

    @Override
    public void execute(Realm realm) {
        RealmObject.deleteFromRealm(draft);
    }
}
