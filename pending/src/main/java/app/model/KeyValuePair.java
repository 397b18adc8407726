package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Generic key-value entity
 */
public class KeyValuePair implements K0_2 {
    public String key;
    public String value;

    /**
     * This constructor injects the proxy context. The int constructor skips that step and leaves
     * both key and value null.
     */
    public KeyValuePair() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // key stays null; only value gets an empty default.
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
