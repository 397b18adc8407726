/*
 * Stores one device's access to an operation scope as a Realm object, with a subscription flag and
 * sync and update times. The two constructors differ in how the primary key is formed: one uses a
 * random UUID, the other joins the scope uuid and device uuid with "::". toString renders a JSON
 * summary that nests the scope's own toString output. The overridden getUuid and getTimestamp
 * expose the key and lastUpdated.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@RealmClass
public class AccessList implements RealmModel, CreditCard {
    @PrimaryKey
    @RealmField("uuid")
    public String accessUuid;  // random uuid, or scope uuid :: device uuid
    public long lastSync;
    public Device device;      // link to accessing Device
    @RealmField("operationScope")
    public OperationScope scope;  // link to operation scope
    public boolean subscribed; // activate or deactivate subscription
    public long lastUpdated;


    public AccessList() {
        // Random key for a list not yet tied to a scope and device. lastUpdated is stamped with
        // the creation time, and lastSync starts at 0.
        setAccessUuid(UUID.randomUUID().toString());
        setSubscribed(false);
        setLastSync(0);
        setLastUpdated(System.currentTimeMillis());
    }


    public AccessList(OperationScope scope,  Device device) {
        // Builds a deterministic key: scope "s1" and device "d1" give "s1::d1", so the same pair
        // always maps to the same row. Both arguments must be non-null or this line throws.
        accessUuid = scope.getUuid() +"::"+ device.getDeviceUuid();
        subscribed = false;
        lastSync = 0;
        lastUpdated = System.currentTimeMillis();
        this.scope = scope;
        this.device = device;
    }

    public String getAccessUuid() {
        return accessUuid;
    }
    public String getLabel() {
        return label;
    }
    public boolean getSubscribed() {
        return subscribed;
    }

    public Device getDevice() {
        return device;
    }

    public long getLastSync() {
        return lastSync;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public OperationScope getScope() {
        return scope;
    }

    /**
     * Stored under the column "roleUuid". Neither constructor sets it, so it stays null until
     * setLabel is called.
     */
    @RealmField("roleUuid")
    public String label;


    public void setDevice(Device device) {
        this.device = device;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setScope(OperationScope scope) {
        this.scope = scope;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;

    }

    public void setAccessUuid(String accessUuid) {
        this.accessUuid = accessUuid;
    }

    @Override
    public final String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("uuid", getAccessUuid());
            // A missing device is written as the string "null"; otherwise the device's uuid and
            // name are joined by "::".
            o.put("device", getDevice() == null ? "null" : getDevice().getDeviceUuid() + "::" + getDevice().getName());
            o.put("subscribed", getSubscribed());
            o.put("lastUpdated", getLastUpdated());
            o.put("lastSync", getLastSync());
            // The scope's toString must itself be JSON. If it is not, or the scope is null, the
            // catch below returns an error message instead of JSON.
            o.put("operationScope", new JSONObject(getScope().toString()));
            return o.toString();
        } catch (JSONException | NullPointerException ex) {
            return "error accesslist to String "+ ex.getMessage();
        }

    }

    @Override
    public final String getUuid() {
        return getAccessUuid();
    }

    @Override
    public final long getTimestamp() {
        // The timestamp reported through the interface is lastUpdated, not lastSync.
        return getLastUpdated();
    }
    @Override
    public final void save(Realm visitor) {
    }
}
