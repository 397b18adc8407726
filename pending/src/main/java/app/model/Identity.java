package app.model;

import io.realm.K0_2;
import io.realm.internal.RealmObjectProxy;

import java.util.UUID;

public class Identity implements K0_2 {
    public String uuid;
    public String label;

    public Identity() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
        // Each instance gets its own random uuid, and label starts empty rather than null.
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
