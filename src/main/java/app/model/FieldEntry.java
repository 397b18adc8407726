/*
 * Represents one field of a section as a Realm object stored under the schema name "CompanyItem",
 * with fieldKey as the primary key. Its four string properties map to differently named columns:
 * fieldKey to "uuid", fieldLabel to "companyUuid", fieldValue to "nickname" and fieldType to
 * "type". Only fieldType gets a default, the empty string.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass(name = "CompanyItem")
public class FieldEntry implements RealmModel {
    // One field inside a section.
    @PrimaryKey
    @RealmField("uuid")
    public String fieldKey;
    @RealmField("companyUuid")
    public String fieldLabel;
    @RealmField("nickname")
    public String fieldValue;
    @RealmField("type")
    public String fieldType;

    public FieldEntry() {
        setFieldType("") ;
    }

    public String getFieldKey() {
        return fieldKey;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

}
