/*
 * Realm transaction that syncs a User's devices from a JSON array of device entries. For each
 * entry it reuses the Device that deviceMap holds under the entry's uuid, or builds a new one with
 * an RSA2048 DeviceKey from "publicKi", and upserts it. It then creates or updates the AccessList
 * keyed "<tenant uuid>::<device uuid>" with the shared flag, timestamp, role label and optional
 * per-entry lastSync. The device list is set back on the user, which is upserted and returned
 * detached in resultHolder[0].
 */
package app.sync.tasks;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.model.AccessList;
import app.model.Device;
import app.model.DeviceKey;
import app.model.OperationScope;
import app.model.User;

public final class UserSyncTransaction implements Realm.Transaction {

    public final User userSet;
    public final JSONArray users;
    /**
     * When non-null, this value overrides every entry's "roleUuid" as the access label.
     */
    public final String role;
    /**
     * Keyed by device uuid. Only devices missing from it are created and appended to the user's
     * list; known devices are upserted but not appended again.
     */
    public final HashMap deviceMap;
    public final OperationScope tenant;
    public final boolean shared;
    /**
     * Written as lastUpdated on every AccessList; the entry's own "lastSync" goes to the lastSync
     * field.
     */
    public final long lastSync;
    public final String token;
    public final User[] resultHolder;

    public UserSyncTransaction(User userSet, JSONArray users, String role, HashMap deviceMap, OperationScope tenant, boolean shared, long lastSync, User[] resultHolder) {
        this.userSet = userSet;
        this.users = users;
        this.role = role;
        this.deviceMap = deviceMap;
        this.tenant = tenant;
        this.shared = shared;
        this.lastSync = lastSync;
        this.token = "";
        this.resultHolder = resultHolder;
    }

    @Override
    public final void execute(Realm realm) {
        
        User user = this.userSet;
        // A null device list is replaced by a new one, which setDevices assigns after the loop.
        RealmList connectionList = user.getDevices();
        if (connectionList == null) {
            
            connectionList = new RealmList();
        }
        
        JSONArray users = this.users;
        if (users != null) {

            //  Iterate through the user entries
            int hydrated = users.length();
            for (int i = 0; i < hydrated; i++) {

                JSONObject toJson;
                try {
                    toJson = users.getJSONObject(i);
                } catch (JSONException ex) {
                    
                    toJson = null;
                    AppLogger.logException("DatabaseModel::getOrCreateUser JSONException", ex);
                }

                //  Only use an overriding role if there is one
                String member = this.role;
                if (member == null) {
                    member = toJson.optString("roleUuid");
                }
                // optLong yields 0 when "lastSync" is missing or unreadable, and 0 is treated
                // below as absent, keeping the stored value.
                long lastSyncMs = toJson.optLong("lastSync");
                
                Device userApp;
                String device = toJson.optString("uuid");
                Device knownDevice = (Device) this.deviceMap.get(device);
                String pk = toJson.optString("publicKi");
                
                if (deviceMap.get(device) == null) {
                    
                    String deviceName = toJson.optString("name");
                    String type = toJson.optString("os");
                    String osVersion = toJson.optString("platform");

                    DeviceKey encryptKey = new DeviceKey();
                    encryptKey.setEncryptedKey(pk);
                    encryptKey.type = "RSA2048";

                    // The key is upserted first, so the new device's key list holds the managed
                    // DeviceKey.
                    encryptKey = realm.copyToRealmOrUpdate(encryptKey);
                    RealmList encryptKeys = new RealmList();
                    encryptKeys.add(encryptKey);

                    Device appDevice = new Device();
                    appDevice.deviceUuid = device;
                    appDevice.name = deviceName;
                    appDevice.os = type;
                    appDevice.platform = osVersion;
                    appDevice.lastUpdated = System.currentTimeMillis();
                    appDevice.keys = encryptKeys;
                    appDevice.user = user;

                    userApp = realm.copyToRealmOrUpdate(appDevice);
                    
                    //  Add device to the connection list
                    connectionList.add(userApp);
                    
                } else {
                    
                    userApp = realm.copyToRealmOrUpdate(knownDevice);
                }
                
                //  Get the connections from the access lists for this particular device
                HashMap<String, AccessList> map = new HashMap();
                // The device's existing links are indexed by access uuid to find the one for this
                // tenant.
                if (userApp.getAccessLists() != null) {
                    
                    RealmList<AccessList> accessLists = userApp.getAccessLists();
                    Iterator iterator = accessLists.iterator();
                    while (iterator.hasNext()) {

                        AccessList accessList = (AccessList) iterator.next();
                        map.put(accessList.getAccessUuid(), accessList);
                    }
                }

                OperationScope gateway = this.tenant;
                // With tenant uuid "t1" and entry uuid "d9", the key is "t1::d9", matching the
                // keys DeviceKeyTransaction builds.
                String hashId = gateway.getUuid() + "::" + device;
                
                boolean shared = this.shared;
                long timeStamp = this.lastSync;
                
                AccessList access = map.get(hashId);
                // A new link is upserted and then appended to the managed device's list, creating
                // that list when it is null.
                if (access == null) {
                    
                    access = new AccessList(gateway, userApp);
                    access.subscribed = shared;
                    access.lastUpdated = timeStamp;
                    access.label = member;

                    if (lastSyncMs != 0) {
                        access.lastSync = lastSyncMs;
                    }
                    access = realm.copyToRealmOrUpdate(access);

                    //  Add the access to the list
                    RealmList lists = userApp.getAccessLists();
                    if (lists == null) {
                        lists = new RealmList();
                    }
                    lists.add(access);
                    userApp.setAccessLists(lists);

                } else {
                    
                    // An existing link is updated in place with the same values as a new one.
                    access.setSubscribed(shared);
                    access.setLastUpdated(timeStamp);
                    access.setLabel(member);

                    if (lastSyncMs != 0) {
                        access.setLastSync(lastSyncMs);
                    }

                    realm.copyToRealmOrUpdate(access);
                }
            }
        }
        
        //  Finally set the connection list
        user.setDevices(connectionList);
        
        //  Set the token when present
        String phoneNumber = this.token;
        if (TextHelpers.isNotBlank(phoneNumber)) {
            userSet.setPhoneNumber(phoneNumber);
        }
        
        //  Update the last updated timestamp
        userSet.setLastUpdated(System.currentTimeMillis());
        
        User updated = realm.copyToRealmOrUpdate(userSet);
        // The detached copy lets the caller use the user after the transaction.
        User toCopy = realm.copyFromRealm(updated);
            
        this.resultHolder[0] = toCopy;        
    }
}
