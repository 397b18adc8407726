/*
 * Realm transaction that saves an account, binds a link to the managed account, saves the link,
 * and returns a detached copy in the first slot of savedNotes.
 */
package app.sync.tasks;

import app.model.UserItem;
import app.model.UserLink;
import io.realm.Realm;

public final class SaveNoteWithLabels implements Realm.Transaction {
    public final UserItem account;
    public final UserLink note;
    public final UserLink[] savedNotes;

    public SaveNoteWithLabels(UserItem account, UserLink note, UserLink[] savedNotes) {
        this.account = account;
        this.note = note;
        this.savedNotes = savedNotes;
    }

    @Override
    public void execute(Realm realm) {
        // Save account and associated objects
        UserItem account = realm.copyToRealmOrUpdate(this.account);
        UserLink note = this.note;
        // The link is bound to the managed account returned by the copy above, not to the caller's
        // object.
        note.bindUser(account);

        // Save note
        note = realm.copyToRealmOrUpdate(note);

        // Copy result out
        note = realm.copyFromRealm(note);
        this.savedNotes[0] = note;
    }
}
