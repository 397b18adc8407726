/*
 * Realm transform that gives each object a new random UUID string and sets its local flag to true.
 */
package app.realm.migration;

import java.util.UUID;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class UuidFieldMigration implements RealmObjectSchema.Function {
    /**
     * Example: str "a" (hash 97), i 3 and i2 2 give 200; int overflow wraps.
     */
    public static int hashWithSeed(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    @Override
    public void apply(DynamicRealmObject realmObject) {
        realmObject.setString("uuid", UUID.randomUUID().toString());
        realmObject.setBoolean("local", true);
    }
}
