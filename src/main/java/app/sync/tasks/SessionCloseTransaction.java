/*
 * Empties the whole local Realm in a single write transaction, so no commit ever leaves only the
 * given results removed while other data remains.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Runs session.deleteAllFromRealm() and then context.deleteAll() inside one write transaction.
 */
public final class SessionCloseTransaction implements Realm.Transaction {
    public final RealmResults session;
    public SessionCloseTransaction(RealmResults session) {
        this.session = session;
    }

    @Override
    public final void execute(Realm context) {
        session.deleteAllFromRealm();
        context.deleteAll();
    }
}
