/*
 * Persists a Realm object under the class name "Token" holding one String in column "token". It
 * has no primary key and no default, so value stays null until setValue runs.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

@RealmClass
public class Token implements RealmModel {
    @RealmField("token")
    public String value;

    public Token() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
