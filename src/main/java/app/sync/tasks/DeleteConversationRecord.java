/*
 * Realm transaction that writes the given draft into the Realm, inserting it or updating the
 * stored record with the same primary key.
 */
package app.sync.tasks;

import app.model.UserTwofa;
import io.realm.Realm;

public final class DeleteConversationRecord implements Realm.Transaction {
    public final UserTwofa draft;

    public DeleteConversationRecord(UserTwofa draft) {
        this.draft = draft;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(draft);
    }
}
