package app.valrifen.presenter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmModel;

/**
 * Realm query helper.
 *
 * <p>Encapsulates the pattern of {@code realm.where(entityClass).equalTo(field, value).findFirst()}.</p>
 */
public final class RealmQueries {

    /**
     * The field and value go straight into the equality query, so the value is always matched as a
     * String.
     */
    public static RealmModel queryWhereEqual(
            Realm realm, Class clazz, String field, String value) {
        RealmQuery query = realm.where(clazz);
        query.equalTo(field, value);
        return (RealmModel) query.findFirst();
    }

    /** The same lookup under the name the scope transactions call it by. */
    public static RealmModel findFirst(Realm realm, Class clazz, String field, String value) {
        return queryWhereEqual(realm, clazz, field, value);
    }
}
