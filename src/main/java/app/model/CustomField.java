/*
 * Holds one user-entered value for a field definition as a Realm object keyed by fieldUuid. save
 * upserts it into the given Realm by that key, and getTimestamp reports lastUpdated.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class CustomField implements RealmModel, CreditCard {

    @PrimaryKey
    @RealmField("uuid")
    public String fieldUuid;
    @RealmField("customTemplate")
    public FieldDefinition fieldDefinition;
    public String value;
    /**
     * Backed by the column "archived"; the constructor sets it false.
     */
    @RealmField("archived")
    public boolean secure;
    /**
     * The constructor does not stamp this, so it is 0, and so is getTimestamp, until
     * setLastUpdated is called.
     */
    public long lastUpdated;

    public CustomField() {
        this.secure = false;
    }

    public String getFieldUuid() {
        return fieldUuid;
    }

    public FieldDefinition getFieldDefinition() {
        return fieldDefinition;
    }

    public String getValue() {
        return value;
    }

    public void setFieldUuid(String fieldUuid) {
        this.fieldUuid = fieldUuid;
    }

    public void setFieldDefinition(FieldDefinition fieldDefinition) {
        this.fieldDefinition = fieldDefinition;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public final String getUuid() {
        return  getFieldUuid();
    }
    @Override
    public final long getTimestamp() {
        return  getLastUpdated();
    }
    @Override
    public final void save(Realm visitor) {
        // Inserts or replaces the row with the same fieldUuid. Since that is the primary key,
        // fieldUuid must be set before calling this.
        visitor.copyToRealmOrUpdate(this);
    }

}
