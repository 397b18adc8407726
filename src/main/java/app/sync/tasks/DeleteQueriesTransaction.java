/*
 * Deletes the rows of four prepared result sets inside a single write transaction, first to
 * fourth, so the four deletions commit together. Each result set must come from the realm the
 * transaction runs on.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmResults;

public final class DeleteQueriesTransaction implements Realm.Transaction {
    public final RealmResults firstResults;
    public final RealmResults secondResults;
    public final RealmResults thirdResults;
    public final RealmResults fourthResults;

    public DeleteQueriesTransaction(RealmResults firstResults, RealmResults secondResults, RealmResults thirdResults, RealmResults fourthResults) {
        this.firstResults = firstResults;
        this.secondResults = secondResults;
        this.thirdResults = thirdResults;
        this.fourthResults = fourthResults;
    }

    @Override
    public final void execute(Realm realm) {
        this.firstResults.deleteAllFromRealm();
        this.secondResults.deleteAllFromRealm();
        this.thirdResults.deleteAllFromRealm();
        this.fourthResults.deleteAllFromRealm();
    }
}
