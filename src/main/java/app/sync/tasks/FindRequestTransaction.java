/*
 * Looks up the first FileReference whose requestId matches and passes it out through result[0],
 * which is left null when none matches. The query runs on sourceRealm, so the realm handed to
 * execute is not read.
 */
package app.sync.tasks;

import io.realm.Realm;
import app.model.FileReference;

import io.realm.RealmQuery;

public final class FindRequestTransaction implements Realm.Transaction {
    public final FileReference[] result;
    public final Realm sourceRealm;
    public final String requestId;

    public FindRequestTransaction(FileReference[] result, Realm sourceRealm, String requestId) {
        this.result = result;
        this.sourceRealm = sourceRealm;
        this.requestId = requestId;
    }

    @Override
    public final void execute(Realm realm) {
        RealmQuery query = this.sourceRealm.where(FileReference.class);
        query.equalTo("requestId", this.requestId);
        FileReference request = (FileReference) query.findFirst();
        this.result[0] = request;
    }
}
