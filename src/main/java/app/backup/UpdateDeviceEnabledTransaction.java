/*
 * Turns off the subscription of a device's access list, found by device uuid. Only the first
 * matching AccessList changes; with no match nothing happens.
 */
package app.backup;

import app.model.AccessList;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class UpdateDeviceEnabledTransaction implements Realm.Transaction {
    public final boolean enabled;
    public final String deviceUuid;

    public UpdateDeviceEnabledTransaction(String deviceUuid) {
        this.deviceUuid = deviceUuid;
        // Fixed to false, so this transaction can only disable the subscription.
        this.enabled = false;
    }

    @Override
    public void execute(Realm realm) {
        final RealmQuery<AccessList> query = realm.where(AccessList.class);
        query.equalTo("device.uuid", deviceUuid);
        final AccessList accessList = query.findFirst();

        if(accessList != null) accessList.setSubscribed(enabled);
    }
}
