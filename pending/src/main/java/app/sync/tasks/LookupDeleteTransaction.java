package app.sync.tasks;

import io.realm.Q0_2;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicReference;

import app.model.Company;

/**
 * Finds a company by uuid; one without an account is handed to Q0_2.a, one with an account is
 * returned through the holder.
 */
public final class LookupDeleteTransaction implements Realm.Transaction {
    public final String uuid;
    public final AtomicReference resultHolder;

    public LookupDeleteTransaction(String uuid, AtomicReference resultHolder) {
        this.uuid = uuid;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute(Realm realm) {
        
        RealmQuery query = realm.q0(Company.class);
        query.e("uuid", this.uuid);
        Company toDelete = (Company) query.g();
        
        // No match, or a company handed to Q0_2.a, leaves the holder untouched.
        if (toDelete != null) {

            if (toDelete.getAccount() == null) {

               Q0_2.a(toDelete);
            } else {

                Company completeObject = realm.T(toDelete);

                this.resultHolder.set(completeObject);
            }
        }
    }
}
