package app.sync.tasks;

import app.model.UserTwofa;
import io.realm.Realm;

public final class ClearDraftAndTouch implements Realm.Transaction {
    public final UserTwofa draft;

    public ClearDraftAndTouch(UserTwofa draft) {
        this.draft = draft;
    }

    @Override
    public void execute(final Realm bgRealm) {
        UserTwofa conversation = draft;
        // Only the auth token is blanked, and the timestamp goes on the draft's own item, not on an
        // account.
        conversation.setAuthToken("");
        long ts = System.currentTimeMillis();
        conversation.updateTimestamp(ts);
    }
}
