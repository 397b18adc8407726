/*
 * Persists a Realm object of class "PreferenceParameter" with four String fields, each stored
 * under a column name different from its Java name, for example key in "uuid", value in "key" and
 * category in "value". The constructor sets no defaults.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

@RealmClass(name = "PreferenceParameter")
public class Tag2 implements RealmModel {
    @RealmField("uuid")
    public String key;
    @RealmField("key")
    public String value;
    @RealmField("value")
    public String category;
    @RealmField("type")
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
