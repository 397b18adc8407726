package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Sets {@code lastSynced} to the current time.
 *
 * @see LastUpdatedMigration
 */
public final class LastSyncedCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Read once per object, so peripherals in one pass may differ slightly.
    long date = System.currentTimeMillis();
    realmObject.setLong("lastSynced", date);
  }
}
