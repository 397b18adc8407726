package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.Device;
import app.model.DeviceKey;
import app.model.User;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device of an account ("myki:device", and the devices of a "myki:user"): its uuid, name, OS,
 * platform and public keys ("encryptionKeys" as {encryptionKey, type}, the subscribe format).
 */
public final class DeviceData implements SyncItem {
    public String uuid;
    public String userUuid;
    public String name;
    public String os;
    public String platform;
    public long lastUpdated;
    public boolean archived;
    public final ArrayList<String[]> keys = new ArrayList<>();

    public DeviceData(JSONObject json) throws JSONException {
        uuid = json.optString("uuid");
        userUuid = json.optString("userUuid");
        name = json.optString("name");
        os = json.optString("os");
        platform = json.optString("platform");
        lastUpdated = json.optLong("lastUpdated");
        archived = json.optBoolean("archived");
        JSONArray encryptionKeys = json.optJSONArray("encryptionKeys");
        if (encryptionKeys != null) {
            for (int i = 0; i < encryptionKeys.length(); i++) {
                JSONObject key = encryptionKeys.getJSONObject(i);
                keys.add(new String[]{key.optString("encryptionKey"), key.optString("type")});
            }
        }
    }

    public DeviceData(Device device) {
        uuid = device.deviceUuid;
        userUuid = device.user == null ? "" : device.user.uuid;
        name = device.name;
        os = device.os;
        platform = device.platform;
        lastUpdated = device.lastUpdated;
        archived = device.trusted;
        if (device.keys != null) {
            for (DeviceKey key : device.keys) {
                keys.add(new String[]{key.encryptionKey, key.type});
            }
        }
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Device device = new Device();
        device.deviceUuid = uuid;
        device.name = name;
        device.os = os;
        device.platform = platform;
        device.lastUpdated = lastUpdated;
        device.trusted = archived;
        device.user = realm.where(User.class).equalTo("uuid", userUuid).findFirst();
        RealmList<DeviceKey> deviceKeys = new RealmList<>();
        for (String[] key : keys) {
            DeviceKey deviceKey = new DeviceKey();
            deviceKey.setEncryptedKey(key[0]);
            deviceKey.setType(key[1]);
            deviceKeys.add(deviceKey);
        }
        device.keys = deviceKeys;
        return device;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("userUuid", userUuid);
        json.put("name", name);
        json.put("os", os);
        json.put("platform", platform);
        json.put("lastUpdated", lastUpdated);
        json.put("archived", archived);
        JSONArray encryptionKeys = new JSONArray();
        for (String[] key : keys) {
            encryptionKeys.put(new JSONObject().put("encryptionKey", key[0]).put("type", key[1]));
        }
        json.put("encryptionKeys", encryptionKeys);
        return json;
    }

    @Override
    public final String getUuid() {
        return uuid;
    }

    @Override
    public final long getLastUpdated() {
        return lastUpdated;
    }
}
