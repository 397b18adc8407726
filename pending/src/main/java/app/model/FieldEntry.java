package app.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One field inside a section. Only fieldType gets a default, an empty string. Key, label and value
 * stay null until set.
 */
@RealmClass
public class FieldEntry implements RealmModel {
    // One field inside a section.
    public String fieldKey;
    public String fieldLabel;
    public String fieldValue;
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
