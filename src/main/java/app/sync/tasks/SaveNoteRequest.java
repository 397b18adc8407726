/*
 * Realm transaction that builds a request record from a link's title and a shortened preview of
 * its description. It sets the record's path from the state code, persists the record, and returns
 * a detached copy in savedRequests[0].
 */
package app.sync.tasks;

import app.model.BaseRecord;
import app.model.UserLink;
import io.realm.Realm;

public final class SaveNoteRequest implements Realm.Transaction {
    public final BaseRecord request;
    public final UserLink note;
    public final String senderName;
    public final String senderEmail;
    public final int state;
    public final BaseRecord[] savedRequests;

    public SaveNoteRequest(BaseRecord request, UserLink note, String senderName, int state, BaseRecord[] savedRequests) {
        this.request = request;
        this.note = note;
        this.senderName = senderName;
        // Always null, so execute writes null as the hash.
        this.senderEmail = null;
        this.state = state;
        this.savedRequests = savedRequests;
    }

    @Override
    public void execute(Realm realm) {
        BaseRecord request = this.request;
        request.setParentUuid("note_request");
        UserLink note = this.note;
        request.setOwnerUuid(note.getTitle());
        request.setMimeType(senderName);
        request.setHash(senderEmail);
        String body = note.getDescription();
        // Descriptions over 50 characters are cut to the first 50 plus "...". A 60-character body
        // becomes 53 characters, while one of exactly 50 is kept whole.
        if (body.length() > 50) {
            body = body.substring(0, 50).concat("...");
        }
        request.setLabel(body);
        // 0 maps to granted, 1 to rejected, and 2 to pending plus the deleted flag; other values
        // leave the path unset.
        switch (state) {
            case 0:
                request.setPath("granted");
                break;
            case 1:
                request.setPath("rejected");
                break;
            case 2:
                request.setPath("pending");
                request.setDeleted(true);
                break;
        }

        // Save request
        request = realm.copyToRealmOrUpdate(request);

        // Copy the record
        request = realm.copyFromRealm(request);
        this.savedRequests[0] = request;
    }
}
