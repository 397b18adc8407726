/*
 * Holds one key/value pair as a Realm object stored under "CompanyUser". The key is the primary
 * key (column "uuid") and the value goes to the column "companyUuid"; both start null.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CompanyUser")
public class FieldValue implements RealmModel {
    // One key-value pair.
    @PrimaryKey
    @RealmField("uuid")
    public String key;
    @RealmField("companyUuid")
    public String value;

    public FieldValue() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
