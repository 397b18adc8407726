package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Sets {@code lastUpdated} to the current time.
 *
 * @see LastUpdatedMigration
 */
public final class LastUpdatedCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Read once per object, so items migrated in one pass can differ by milliseconds.
    long date = System.currentTimeMillis();
    realmObject.setLong("lastUpdated", date);
  }
}
