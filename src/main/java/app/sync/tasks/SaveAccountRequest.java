/*
 * Realm transaction that fills a request record from a workspace and sender details, persists it,
 * and returns a detached copy through the first slot of savedRequests. The state code picks the
 * record's path: 0 is granted, 1 is rejected, and 2 is pending and also marks the record deleted.
 */
package app.sync.tasks;

import app.model.BaseRecord;
import app.model.Workspace;
import io.realm.Realm;

public final class SaveAccountRequest implements Realm.Transaction {
    public final BaseRecord request;
    public final String senderName;
    public final String senderEmail;
    public final Workspace conversation;
    public final String status;
    public final boolean inbound;
    public final int state;
    public final BaseRecord[] savedRequests;

    public SaveAccountRequest(BaseRecord request, String status, boolean inbound, String senderName, Workspace conversation, int state, BaseRecord[] savedRequests) {
        this.request = request;
        this.senderName = senderName;
        // No constructor argument supplies an email, so execute stores null as the hash.
        this.senderEmail = null;
        this.conversation = conversation;
        this.status = status;
        this.inbound = inbound;
        this.state = state;
        this.savedRequests = savedRequests;
    }

    @Override
    public void execute(Realm realm) {
        BaseRecord request = this.request;
        request.setParentUuid("account_request");
        request.setOwnerUuid(status);
        // The inbound flag is stored as the text "true" or "false".
        request.setRemoteId(inbound ? "true" : "false");
        request.setMimeType(senderName);
        request.setHash(senderEmail);
        request.setLabel(conversation.getNickname());
        request.setEtag(conversation.getAccountId());
        // Any state outside 0 to 2 leaves the path as it was, and only state 2 sets the deleted
        // flag.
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
