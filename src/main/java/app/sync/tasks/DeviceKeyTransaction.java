/*
 * Realm transaction that gives each Device in the list a new AccessList tying it to the tenant
 * scope, then upserts the device so the appended link is stored with it. Each link starts with
 * lastSync 0 and takes its lastUpdated from the constructor's lastSync. Its subscribed flag comes
 * from shared, and its label is the token.
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.Iterator;

import app.model.AccessList;
import app.model.Device;
import app.model.OperationScope;

public final class DeviceKeyTransaction  implements Realm.Transaction {

    public final RealmList devices;
    public final OperationScope tenant;
    public final long lastSync;
    public final boolean shared;
    public final String token;

    public DeviceKeyTransaction(RealmList devices, OperationScope tenant, long lastSync, String token) {
        this.devices = devices;
        this.tenant = tenant;
        this.lastSync = lastSync;
        // Fixed to true by the constructor, so every link created here is marked subscribed.
        this.shared = true;
        this.token = token;
    }
    
    @Override
    public final void execute(Realm realm) {
        
        Iterator sortedRecords = this.devices.iterator();
        
        while (sortedRecords.hasNext()) {
            
            Device device = (Device) sortedRecords.next();
            
            AccessList deviceLink;
            
            deviceLink = new AccessList();
            deviceLink.setDevice(device);
            
            OperationScope tenant = this.tenant;
            deviceLink.setScope(tenant);
            deviceLink.setLastSync(0L);
            deviceLink.setLastUpdated(this.lastSync);
            boolean shared = this.shared;
            deviceLink.setSubscribed(shared);
            // The access uuid joins the tenant and device uuids with "::"; scope "t1" and device
            // "d9" give "t1::d9". This is the same key UserSyncTransaction uses to find a device's
            // link for a tenant.
            deviceLink.setAccessUuid(tenant.getUuid() + "::" + device.getDeviceUuid());
            deviceLink.setLabel(this.token);
            RealmList devices = device.getAccessLists();
            devices.add(deviceLink);
            realm.copyToRealmOrUpdate(device);
        }
    }
}
