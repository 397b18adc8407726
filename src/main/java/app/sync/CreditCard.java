package app.sync;

import io.realm.Realm;
import io.realm.RealmModel;

/**
 * A model that syncs as one item: its uuid, the time it last changed, and how it stores itself in
 * a Realm.
 */
public interface CreditCard extends RealmModel {
    String getUuid();

    long getTimestamp();

    /** When the item last changed, as the sync passes compare it with a peer's last sync. */
    default long getLastSync() {
        return getTimestamp();
    }

    void save(Realm realm);
}
