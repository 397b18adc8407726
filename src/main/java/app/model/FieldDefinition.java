/*
 * Defines a user's custom field template (type, label, secure flag, order) as a Realm object
 * stored under "CustomTemplate". Some values are exposed under two names: getType and getFieldType
 * both read fieldType, and isSecure and getSecure both read secure. getTimestamp reports sortOrder
 * rather than lastUpdated, and save upserts by fieldUuid.
 */
package app.model;

import io.realm.Realm;
import io.realm.annotations.RealmField;

import app.sync.CreditCard;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CustomTemplate")
public class FieldDefinition implements RealmModel, CreditCard {
    @PrimaryKey
    @RealmField("uuid")
    public String fieldUuid;
    public String userUuid;
    @RealmField("type")
    public int fieldType;
    public String label;
    @RealmField("isSecure")
    public boolean secure;
    /**
     * Backed by the column "dateAdded"; this is also the value getTimestamp returns.
     */
    @RealmField("dateAdded")
    public long sortOrder;
    /**
     * Backed by the column "isDeleted".
     */
    @RealmField("isDeleted")
    public boolean deletable;
    public long lastUpdated;

    /**
     * Leaves every field at its Java default: null strings, 0 numbers and false flags. fieldUuid
     * must therefore be set before save.
     */
    public FieldDefinition() {
    }

    public String getFieldUuid() {
        return fieldUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /** The field type and secure flag under their schema names (the backup's). */
    public int getType() {
        return fieldType;
    }

    public boolean isSecure() {
        return secure;
    }

    public int getFieldType() {
        return fieldType;
    }

    public String getLabel() {
        return label;
    }

    public boolean getSecure() {
        return secure;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public boolean getDeletable() {
        return deletable;
    }

    public void setFieldUuid(String fieldUuid) {
        this.fieldUuid = fieldUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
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
        // Returns sortOrder (column "dateAdded"); lastUpdated plays no part in the timestamp given
        // to the interface.
        return  getSortOrder();
    }
    @Override
    public final void save(Realm visitor) {
        visitor.copyToRealmOrUpdate(this);
    }
}
