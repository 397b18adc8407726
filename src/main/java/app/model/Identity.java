/*
 * Persists a Realm object of class "Tag" with a random UUID primary key and a label stored in
 * column "name". The constructor fills in the UUID and an empty label.
 */
package app.model;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

@RealmClass(name = "Tag")
public class Identity implements RealmModel {
    @PrimaryKey
    public String uuid;
    @RealmField("name")
    public String label;

    public Identity() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Each construction draws a new random UUID. An instance meant to update an existing row
        // needs setUuid with that row's key before it is saved.
        setUuid(UUID.randomUUID().toString());
        setLabel("");
    }

    public String getLabel() {
        return label;
    }

    public String getUuid() {
        return uuid;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
