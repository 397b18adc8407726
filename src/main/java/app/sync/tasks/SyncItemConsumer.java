/*
 * Merges one subscription message into stored users, devices and access lists. It finds the
 * message's user or builds a new one, and indexes that user's devices by device uuid. An unknown
 * message device is added with a new key, and the access list for this scope and device is then
 * created or updated. The user is upserted through writeRealm, which therefore must be in a write
 * transaction, and a detached copy is appended to results, so each accepted message adds one
 * entry.
 */
package app.sync.tasks;

import app.common.TextHelpers;
import app.jwt.SubscribedMessage;
import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.model.User;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

public final class SyncItemConsumer implements Consumer {
    public final Realm queryRealm;
    public final Realm writeRealm;
    public final OperationScope scope;
    /**
     * Shared output list; accept appends one detached user per message and never clears it.
     */
    public final ArrayList results;

    public SyncItemConsumer(Realm queryRealm, Realm writeRealm, OperationScope scope, ArrayList results) {
        this.queryRealm = queryRealm;
        this.writeRealm = writeRealm;
        this.scope = scope;
        this.results = results;
    }

    @Override
    public final void accept(Object obj) {
        SubscribedMessage message = (SubscribedMessage) obj;
        User user = message.user;

        // The lookup goes to queryRealm. A user found there keeps its stored name, and the
        // message's name is not applied to it; a non-blank phone in the message replaces its phone.
        RealmQuery query = this.queryRealm.where(User.class);
        query.equalTo("uuid", user.getRawUuid());
        User storedUser = (User) query.findFirst();

        if (storedUser == null) {
            storedUser = new User();
            storedUser.setRawUuid(user.getRawUuid());
            storedUser.setFirstName(user.getFirstName());
            storedUser.setPhoneNumber(user.getPhoneNumber());
            // This timestamp is set again before the final upsert, so only the later value is
            // stored.
            storedUser.setLastUpdated(System.currentTimeMillis());
            storedUser.setLastName(user.getLastName());
        }

        HashMap devicesByUuid = new HashMap<>();
        if (storedUser.getDevices() != null) {
            // When two devices share a uuid, the later one in the list wins in the map.
            for (Device device : (RealmList<Device>) storedUser.getDevices()) {
                devicesByUuid.put(device.getDeviceUuid(), device);
            }
        }

        RealmList devices = storedUser.getDevices();
        if (devices == null) {
            devices = new RealmList<>();
        }
        ArrayList list = new ArrayList<>();
        Device messageDevice = message.device;
        list.add(messageDevice);
        // list holds only the message's device, so this loop body runs once per message.
        for (int i = 0; i < list.size(); i++) {
            Device current = (Device) list.get(i);
            String deviceId = current.getDeviceUuid();
            Device existing = (Device) devicesByUuid.get(deviceId);
            String pushToken = current.getPushToken();
            Device savedDevice;
            if (devicesByUuid.get(deviceId) == null) {
                String name = current.getName();
                String os = current.getOs();
                String platform = current.getPlatform();
                DeviceKey key = new DeviceKey();
                // The new key stores the message device's push token as its encrypted key, with
                // type RSA2048. A device that is already known keeps its keys unchanged.
                key.setEncryptedKey(pushToken);
                key.setType("RSA2048");

                DeviceKey deviceKey = this.writeRealm.copyToRealmOrUpdate(key);
                RealmList<DeviceKey> deviceKeys = new RealmList<>();
                deviceKeys.add(deviceKey);
                Device newDevice = new Device();
                newDevice.setDeviceUuid(deviceId);
                newDevice.setName(name);
                newDevice.setOs(os);
                newDevice.setPlatform(platform);
                newDevice.setLastUpdated(System.currentTimeMillis());
                newDevice.setKeys(deviceKeys);
                newDevice.setUser(storedUser);

                savedDevice = this.writeRealm.copyToRealmOrUpdate(newDevice);
                // Only newly created devices are appended to the user's list. A known device is
                // upserted but not added again, so repeated messages create no duplicates.
                devices.add(savedDevice);
            } else {
                savedDevice = this.writeRealm.copyToRealmOrUpdate(existing);
            }

            HashMap accessListsByUuid = new HashMap<>();
            if (savedDevice.getAccessLists() != null) {
                for (AccessList accessList : savedDevice.getAccessLists()) {
                    accessListsByUuid.put(accessList.getAccessUuid(), accessList);
                }
            }
            // Access lists are keyed as scope uuid, two colons, device uuid; for scope s1 and
            // device d1 the lookup key is s1::d1.
            AccessList existingAccessList = (AccessList) accessListsByUuid.get(this.scope.getUuid() + "::" + deviceId);
            String label = message.label;
            boolean subscribed = message.subscribed;
            if (existingAccessList == null) {
                AccessList accessList = new AccessList(this.scope, savedDevice);
                accessList.setSubscribed(subscribed);
                // A new access list takes its timestamp from the message's device, while an update
                // below uses the current time.
                accessList.setLastUpdated(messageDevice.getLastUpdated());
                accessList.setLabel(label);
                AccessList savedAccessList = this.writeRealm.copyToRealmOrUpdate(accessList);

                RealmList accessLists = savedDevice.getAccessLists() == null ? new RealmList<>() : savedDevice.getAccessLists();
                accessLists.add(savedAccessList);
                savedDevice.setAccessLists(accessLists);
            } else {
                existingAccessList.setSubscribed(subscribed);
                existingAccessList.setLastUpdated(System.currentTimeMillis());
                existingAccessList.setLabel(label);
                this.writeRealm.copyToRealmOrUpdate(existingAccessList);
            }
        }

        storedUser.setDevices(devices);
        if (TextHelpers.isNotBlank(user.getPhoneNumber())) {
            storedUser.setPhoneNumber(user.getPhoneNumber());
        }
        storedUser.setLastUpdated(System.currentTimeMillis());
        // The user is upserted with its merged device list, then copied out unmanaged so entries
        // in results stay readable after the Realm closes.
        User savedUser = this.writeRealm.copyFromRealm(this.writeRealm.copyToRealmOrUpdate(storedUser));
        this.results.add(savedUser);
    }
}
