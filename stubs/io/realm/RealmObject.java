// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm;

import java.util.List;

public abstract class RealmObject implements RealmModel {
    /** Deletes a stored object; links to it become null and lists drop it. */
    public static <E extends RealmModel> void deleteFromRealm(E object) {
        Store store = Store.managing(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.contains(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.delete(List.of(object));
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return Store.managing(object) != null;
    }

    /** Unmanaged objects are always valid; stored ones until deleted. */
    public static <E extends RealmModel> boolean isValid(E object) {
        Store store = Store.managing(object);
        return store == null || store.contains(object);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }
}
