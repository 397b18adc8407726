/*
 * Realm transaction that blanks a workspace's checksum, note and nickname, replaces its items with
 * an empty list, and stamps its account timestamp with the current time.
 */
package app.sync.tasks;

import app.model.Workspace;
import io.realm.Realm;
import io.realm.RealmList;

public final class ClearConversationAndTouch implements Realm.Transaction {
    public final Workspace conversation;

    public ClearConversationAndTouch(Workspace conversation) {
        this.conversation = conversation;
    }

    @Override
    public void execute(Realm realm) {
        conversation.updateChecksum("");
        conversation.setNote("");
        conversation.setNickname("");
        conversation.setItems(new RealmList<>());
        long ts = System.currentTimeMillis();
        conversation.setAccountTimestamp(ts);
    }
}
