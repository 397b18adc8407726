package app.vault.sync;

import app.jwt.JwtClaims;
import app.model.Device;
import app.model.User;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The account ("myki:user") with its devices; stored as a User whose devices list holds them. */
public final class UserData2 implements SyncItem {
    public String uuid;
    public int id;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;
    public long lastUpdated;
    public ArrayList<DeviceData> devices;

    public UserData2() {
    }

    public UserData2(User user) {
        uuid = user.uuid;
        id = user.id;
        firstName = user.firstName;
        lastName = user.lastName;
        phoneNumber = user.phoneNumber;
        email = user.email;
        lastUpdated = user.lastUpdated;
        devices = new ArrayList<>();
        if (user.devices != null) {
            for (Device device : user.devices) {
                devices.add(new DeviceData(device));
            }
        }
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        User user = new User();
        user.uuid = uuid;
        user.id = id;
        user.firstName = firstName;
        user.lastName = lastName;
        user.phoneNumber = phoneNumber;
        user.email = email;
        user.lastUpdated = lastUpdated;
        RealmList<Device> userDevices = new RealmList<>();
        for (DeviceData deviceData : devices) {
            Device device = (Device) deviceData.toRealmObject(realm, jwtClaims, userPreferences);
            device.user = user;
            userDevices.add(device);
        }
        user.devices = userDevices;
        return user;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("id", id);
        json.put("firstName", firstName);
        json.put("lastName", lastName);
        json.put("phoneNumber", phoneNumber);
        json.put("email", email);
        json.put("lastUpdated", lastUpdated);
        JSONArray jsonDevices = new JSONArray();
        for (DeviceData device : devices) {
            jsonDevices.put(device.toJson(realm, claims));
        }
        json.put("devices", jsonDevices);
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
