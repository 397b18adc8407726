/*
 * Realm transaction that inserts or updates a single Device through copyToRealmOrUpdate with an
 * empty ImportFlag array, so no import options apply.
 */
package app.sync.tasks;

import io.realm.ImportFlag;
import io.realm.Realm;

import app.model.Device;

public final class CopyEmptyTransaction  implements Realm.Transaction {

    public final Device device;

    public CopyEmptyTransaction(Device device) {
        this.device = device;
    }
    
    @Override
    public final void execute(Realm realm) {
        
        ImportFlag[] flags = new ImportFlag[0];
        realm.copyToRealmOrUpdate(device, flags);
    }
}
