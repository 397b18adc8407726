/*
 * User is a Realm model, stored under its class name, that holds a user's profile fields, an
 * update time and a list of Device objects. Unlike the other CreditCard models, it keeps
 * lastUpdated itself instead of reading it from a UserItem. Its uuid field is the primary key
 * under the same column name. toString turns the profile into JSON text and nests each device's
 * own toString output as an object.
 */
package app.model;

import io.realm.annotations.PrimaryKey;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.CreditCard;
import app.common.AppLogger;

@RealmClass
public class User implements RealmModel, CreditCard {

    /**
     * Primary key, reached through getRawUuid/setRawUuid and, for CreditCard, through getUuid.
     */
    @PrimaryKey
    public String uuid;
    public int id;
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String email;

    /**
     * Starts at 0; getTimestamp returns it directly rather than going through an item.
     */
    public long lastUpdated;
    // User Devices
    public RealmList<Device> devices;


    /**
     * Empties the text columns and gives devices a new unmanaged list, so toString can iterate it
     * on a fresh instance; id and lastUpdated stay 0.
     */
    public User() {
        this.setFirstName("");
        this.setLastName("");
        this.setPhoneNumber("");
        this.setEmail("");
        this.setRawUuid("");
        this.setDevices(new RealmList<>());
    }

    public RealmList getDevices() {
        return devices;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public final long getTimestamp() {
        // Reads this model's own field, so unlike the other models it needs no linked item.
        return getLastUpdated();
    }

    @Override
    public final void save(Realm realm) {
        // Inserts the user, or overwrites the stored one with the same uuid; it needs a write
        // transaction on realm.
        realm.copyToRealmOrUpdate(this);
    }

    public String getFirstName() {
        return firstName;
    }

    public int getId() {
        return id;
    }

    @Override
    public final String getUuid() {
        return getRawUuid();
    }

    public String getLastName() {
        return lastName;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRawUuid() {
        return uuid;
    }

    public void setDevices(RealmList devices) {
        this.devices = devices;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRawUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Keys are put in this order: uuid, id, the two names, phone, email, lastUpdated, then
     * devices. Each Device's toString must produce JSON object text, because it is parsed back
     * with new JSONObject. If any step throws JSONException, the error is logged and the keys
     * added so far are still returned, for example without "devices".
     */
    @Override
    public final String toString() {
        JSONObject JSONWrapper = new JSONObject();

        try {
            JSONWrapper.put("uuid", this.getRawUuid());
            JSONWrapper.put("id", this.getId());
            JSONWrapper.put("firstName", this.getFirstName());
            JSONWrapper.put("lastName", this.getLastName());
            JSONWrapper.put("phoneNumber", this.getPhoneNumber());
            JSONWrapper.put("email", this.getEmail());
            JSONWrapper.put("lastUpdated", this.getLastUpdated());
            JSONArray arrayJSON = new JSONArray();

            Iterator<Device> iterator = this.getDevices().iterator();
            while (iterator.hasNext()) {
                arrayJSON.put(new JSONObject(iterator.next().toString()));
            }

            JSONWrapper.put("devices", arrayJSON);
        } catch (JSONException e) {
            AppLogger.logException("User::toString JSONException", e);
        }
        return JSONWrapper.toString();
    }

}
