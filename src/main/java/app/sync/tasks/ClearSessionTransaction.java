/*
 * Inside one write transaction, clears the two-factor entry's linked item uuid, stamps the
 * workspace with the current time and an empty description, and writes both back. It then hands
 * the workspace uuid to the caller through result[0], which therefore needs at least one slot.
 */
package app.sync.tasks;

import io.realm.Realm;
import app.model.UserTwofa;
import app.model.Workspace;

public final class ClearSessionTransaction implements Realm.Transaction {
    public final UserTwofa twofa;
    public final Workspace workspace;
    public final String[] result;

    public ClearSessionTransaction(UserTwofa twofa, Workspace workspace, String[] result) {
        this.twofa = twofa;
        this.workspace = workspace;
        this.result = result;
    }

    @Override
    public final void execute(Realm realm) {
        UserTwofa twofa = this.twofa;
        twofa.setLinkedItemUuid("");
        realm.copyToRealmOrUpdate(twofa);
        long currentTimeMillis = System.currentTimeMillis();
        Workspace workspace = this.workspace;
        workspace.setAccountTimestamp(currentTimeMillis);
        workspace.setDescription("");
        realm.copyToRealmOrUpdate(workspace);
        String uuid = workspace.getUuid();
        this.result[0] = uuid;
    }
}
