package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Sets an empty {@code uuid} on each migrated object.
 *
 * @see InitialUuidMigration
 */
public final class UuidDefaultCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Every existing item receives this same value, not a distinct one.
    realmObject.setString("uuid", "");
  }
}
