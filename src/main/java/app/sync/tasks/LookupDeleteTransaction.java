package app.sync.tasks;

import io.realm.RealmObject;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.concurrent.atomic.AtomicReference;

import app.model.Company;

/**
 * Finds a company by uuid; one without an account is handed to RealmObject.deleteFromRealm, one with an account is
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
        
        RealmQuery query = realm.where(Company.class);
        query.equalTo("uuid", this.uuid);
        Company toDelete = (Company) query.findFirst();
        
        // No match, or a company handed to RealmObject.deleteFromRealm, leaves the holder untouched.
        if (toDelete != null) {

            if (toDelete.getAccount() == null) {

               RealmObject.deleteFromRealm(toDelete);
            } else {

                Company completeObject = realm.copyFromRealm(toDelete);

                this.resultHolder.set(completeObject);
            }
        }
    }
}
