/*
 * Realm transaction that saves the given link, inserting it or overwriting the stored record with
 * its primary key.
 */
package app.sync.tasks;

import app.model.UserLink;
import io.realm.Realm;

public final class DeleteNoteRecord implements Realm.Transaction {
    public final UserLink note;

    public DeleteNoteRecord(UserLink note) {
        this.note = note;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(note);
    }
}
