/*
 * Realm transaction that blanks a link's description and title and stamps the linked user's last
 * update with the current time.
 */
package app.sync.tasks;

import app.model.UserLink;
import io.realm.Realm;

public final class ClearNoteAndTouch implements Realm.Transaction {
    public final UserLink note;

    public ClearNoteAndTouch(UserLink note) {
        this.note = note;
    }

    @Override
    public void execute(Realm realm) {
        note.setDescription("");
        note.setTitle("");
        long ts = System.currentTimeMillis();
        note.getUser().setLastUpdated(ts);
    }
}
