/*
 * Realm transaction that blanks five text fields on a company and records the current time as the
 * last update of the account the company belongs to.
 */
package app.sync.tasks;

import app.model.Company;
import io.realm.Realm;

public final class ClearMessageAndTouch implements Realm.Transaction {
    public final Company message;

    public ClearMessageAndTouch(Company message) {
        this.message = message;
    }

    @Override
    public void execute(final Realm bgRealm) {
        message.setCountry("");
        message.setPhone("");
        message.setNotes("");
        message.setLogoUrl("");
        message.setPostalCode("");

        long ts = System.currentTimeMillis();
        message.getAccount().setLastUpdated(ts);
    }
}
