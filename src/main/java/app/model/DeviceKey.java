/*
 * Stores an encryption key string for a device as a Realm object under the schema name
 * "EncryptionKey". A new key gets a random uuid, empty key text and type "AES256CBC".
 * setEncryptedKey replaces both the key text and the uuid, deriving the uuid from the text.
 * toString assembles a JSON string by hand from the fields.
 */
package app.model;

import io.realm.annotations.RealmField;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.common.hash.Hashing;

/**
 * Encryption key linked to a device.
 */
@RealmClass(name = "EncryptionKey")
public class DeviceKey implements RealmModel {
    @PrimaryKey
    @RealmField("uuid")
    public String keyUuid;
    public String encryptionKey;
    public String type;
    public Device device;

    public DeviceKey()
    {
        setKeyUuid(UUID.randomUUID().toString());
        setEncryptionKey("") ;
        setType("AES256CBC");
    }

    public Device getDevice() {
        return device;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getType() {
        return type;
    }

    public String getKeyUuid() {
        return keyUuid;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setKeyUuid(String keyUuid) {
        this.keyUuid = keyUuid;
    }

    /**
     * Stores the key and derives the key uuid from the hash of its UTF-8 text.
     */
    public final void setEncryptedKey(String encryptedMasterKey) {
        setEncryptionKey(encryptedMasterKey);
        // The SHA-256 of the UTF-8 bytes is rendered as 64 hex characters. Equal key text
        // therefore always gives the same primary key, and this replaces the random uuid set by
        // the constructor.
        keyUuid = Hashing.sha256().hashString(encryptedMasterKey, StandardCharsets.UTF_8).toString();
    }

    @Override
    public final String toString() {
        // Field values are concatenated into the string as they are. A missing device is written
        // as the quoted string "null".
        return "{" +
                "\"uuid\":\"" + getKeyUuid() +  "\"," +
                "\"encryptionKey\":\"" + getEncryptionKey() +   "\"," +
                "\"type\":\"" + getType() + "\"," +
                "\"device\":" + "\"" + (getDevice() == null ? "null" : getDevice().getDeviceUuid()) + "\"" +
                "}";
    }

}
