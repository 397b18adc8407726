/*
 * Realm transaction that inserts the given company into the Realm or updates the stored record
 * sharing its primary key.
 */
package app.sync.tasks;

import app.model.Company;
import io.realm.Realm;

public final class DeleteMessageRecord implements Realm.Transaction {
    public final Company message;

    public DeleteMessageRecord(Company message) {
        this.message = message;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(message);
    }
}
