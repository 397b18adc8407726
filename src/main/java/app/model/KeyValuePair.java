/*
 * Persists a Realm object of class "RealmString" that stores a key, as its primary key in column
 * "uuid", together with a value. The no-argument constructor injects the proxy context and sets
 * value to "". The int constructor also skips that context injection.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

/**
 * Generic key-value entity
 */
@RealmClass(name = "RealmString")
public class KeyValuePair implements RealmModel {
    @PrimaryKey
    @RealmField("uuid")
    public String key;
    public String value;

    public KeyValuePair() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Only value gets a default; key stays null, so the caller must set the primary key before
        // saving.
        setValue("");
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String fieldId) {
        this.key = fieldId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Creates an instance without default values
    public KeyValuePair(int unused) {}
}
