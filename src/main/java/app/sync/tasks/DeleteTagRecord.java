/*
 * Realm transaction that stores the given workspace, inserting it or updating the existing record
 * with the same primary key.
 */
package app.sync.tasks;

import app.model.Workspace;
import io.realm.Realm;

public final class DeleteTagRecord implements Realm.Transaction {
    public final Workspace conversation;

    public DeleteTagRecord(Workspace conversation) {
        this.conversation = conversation;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(conversation);
    }
}
