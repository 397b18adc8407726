package app.valrifen.presenter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Realm query helper.
 *
 * <p>Encapsulates the pattern of {@code realm.where(entityClass).e(field, value).g()}.</p>
 */
public final class RealmQueries {

    /**
     * The field and value go straight into the equality query, so the value is always matched as a
     * String.
     */
    public static RealmResults queryWhereEqual(
            Realm realm, Class clazz, String field, String value) {
        RealmQuery query = realm.where(clazz);
        query.e(field, value);
        return query.g();
    }
}
