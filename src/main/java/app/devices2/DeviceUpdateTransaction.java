package app.devices2;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;

/** Removes a record that lost its owner (kind 2: a two-factor record without its user item). */
public final class DeviceUpdateTransaction implements Realm.Transaction {
    public final int kind;
    public final RealmModel target;

    public DeviceUpdateTransaction(int kind, RealmModel target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        RealmObject.deleteFromRealm(target);
    }
}
