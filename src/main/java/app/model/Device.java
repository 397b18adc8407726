/*
 * Models a device registered to a user, together with its encryption keys and access lists, as a
 * Realm object keyed by deviceUuid. toString builds a JSON summary that nests each AccessList's
 * JSON, while toPublicJson exposes only the uuid, name, os, platform and first key. hashCode mixes
 * every field, including the linked objects and the timestamp. Several fields are stored under
 * column names that differ from their Java names, such as pushToken under "publicKi" and trusted
 * under "archived".
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device registered to a user.
 */

@RealmClass
public class Device implements RealmModel, CreditCard {
    @PrimaryKey
    @RealmField("uuid")
    public String deviceUuid;
    public String name;
    public String os;
    public String platform;
    @RealmField("publicKi")
    public String pushToken;
    @RealmField("dateUpdated")
    public long lastUpdated;
    @RealmField("archived")
    public boolean trusted;
    @RealmField("isDisconnected")
    public boolean online;    // is device currently online?
    public User user;
    @RealmField("encryptionKeys")
    public RealmList<DeviceKey> keys;
    public RealmList<AccessList> accessLists;


    /**
     * Starts with an empty name and os, empty key and access lists, and lastUpdated at the
     * creation time. deviceUuid, platform and user stay null until set.
     */
    public Device() {
        this.name = "";
        this.os = "";
        this.lastUpdated = System.currentTimeMillis();
        this.online = false;
        this.keys = new RealmList<>();
        this.accessLists = new RealmList<>();
    }

    public RealmList<DeviceKey> getKeys() {
        return keys;
    }

    public RealmList<AccessList> getAccessLists() {
        return accessLists;
    }

    public boolean getTrusted() {
        return trusted;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public boolean getOnline() {
        return online;
    }

    public String getName() {
        return name;
    }

    public String getOs() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPushToken() {
        return pushToken;
    }

    public User getUser() {
        return user;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }


    public void setAccessLists(RealmList<AccessList> accessLists) {
        this.accessLists = accessLists;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setKeys(RealmList<DeviceKey> keys) {
        this.keys = keys;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;

    }


    public void setUser(User user) {
        this.user = user;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    @Override
    public final String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("uuid", getDeviceUuid());
            o.put("name", getName());
            o.put("os", getOs());
            o.put("platform", getPlatform());
            // A missing user is written as the string "null".
            o.put("user",getUser() == null ? "null" : getUser().getRawUuid());
            org.json.JSONArray arr = new org.json.JSONArray();
                // Each AccessList's toString is parsed back into JSON. An error string from it
                // fails to parse, and the resulting JSONException is swallowed below. The loop
                // expects a non-null list, which the constructor provides as an empty one.
                for (AccessList al : getAccessLists()) {
                    JSONObject jsonAl = new JSONObject(al.toString());
                    arr.put(jsonAl);
            }
            o.put("acceslists",arr);
        } catch (JSONException ex) {
        }
        // Returned even after an exception, so the result may lack later keys such as
        // "acceslists".
        return o.toString();
    }

    @Override
    public final int hashCode() {
        // Any change to lastUpdated, the keys or the access lists changes the hash. online is
        // hashed as its string form, "true" or "false".
        int result = Objects.hash(getDeviceUuid(), getName(), getOs(), getPushToken(), getLastUpdated(), getPlatform(), getUser(), getTrusted(), "" + getOnline(), getKeys(), getAccessLists());
        return result;
    }

    @Override
    public final String getUuid() {
        return getDeviceUuid();
    }

    @Override
    public final long getTimestamp() {
        return getLastUpdated();
    }

    @Override
    public final void save(Realm visitor) {
    }

    public final JSONObject toPublicJson() throws JSONException {
        JSONObject o = new JSONObject();
        o.put("uuid", getDeviceUuid());
        o.put("name", getName());
        // Needs at least one key, because RealmList.first() throws on an empty list. Only the
        // first key is published, under the name "publicKi".
        o.put("publicKi", getKeys().first().getEncryptionKey());
        o.put("os", getOs());
        o.put("platform", getPlatform());
        return o;
    }
}
