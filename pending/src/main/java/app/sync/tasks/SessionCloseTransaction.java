package app.sync.tasks;

import io.realm.Realm;
import io.realm.T0_2;

/**
 * Runs session.a() and then context.o() inside one write transaction.
 */
public final class SessionCloseTransaction implements Realm.Transaction {
    public final T0_2 session;
    public SessionCloseTransaction(T0_2 session) {
        this.session = session;
    }

    @Override
    public final void execute(Realm context) {
        session.a();
        context.o();
    }
}
