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

    void save(Realm realm);
}
