package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

/**
 * No defaults are set, so key, value, category and label are all null after construction.
 */
public class Tag2 implements K0_2 {
    public String key;
    public String value;
    public String category;
    public String label;

    public Tag2() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getCategory() {
        return category;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String tagLabel) {
        this.label = tagLabel;
    }

    public void setKey(String name) {
        this.key = name;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
