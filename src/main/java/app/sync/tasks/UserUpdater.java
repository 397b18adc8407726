package app.sync.tasks;

import app.jwt.SubscribedMessage;
import app.model.OperationScope;
import app.model.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Adds the device of one subscribed message of a shared-folder batch to the tenant scope: its user
 * is found in (or added to) the stored realm, the device with a subscribed access entry is merged
 * through MergeDeviceEntry into the transaction's realm, and the user is collected in results.
 */
public final class UserUpdater implements Consumer {
    public final Realm realm;
    public final Realm transaction;
    public final OperationScope tenant;
    public final ArrayList results;

    public UserUpdater(Realm realm, Realm transaction, OperationScope tenant, ArrayList results) {
        this.realm = realm;
        this.transaction = transaction;
        this.tenant = tenant;
        this.results = results;
    }

    @Override
    public final void accept(Object obj) {
        SubscribedMessage message = (SubscribedMessage) obj;
        User owner = message.device.getUser();
        User stored = realm.where(User.class).equalTo("uuid", owner.getUuid()).findFirst();
        User user = stored != null ? realm.copyFromRealm(stored) : owner;
        new MergeDeviceEntry(realm, tenant, 0L, transaction).accept(user, message);
        results.add(user);
    }
}
