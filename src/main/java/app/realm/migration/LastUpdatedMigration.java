/*
 * On the pass from version 10, UserItem and Peripheral are handled independently: a long column is
 * added to each and filled by a callback that reads System.currentTimeMillis once per object, so
 * rows may get slightly different values.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds {@code lastUpdated} to {@code UserItem} and {@code lastSynced} to {@code Peripheral}
 * when upgrading from version 10.
 */
public final class LastUpdatedMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 10) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        userItemSchema.addField("lastUpdated", long.class);
        userItemSchema.transform(new LastUpdatedCallback());
      }
      // Looked up separately, so a missing UserItem class does not skip this part.
      RealmObjectSchema peripheralSchema = schema.get("Peripheral");

      if (peripheralSchema != null) {
        peripheralSchema.addField("lastSynced", long.class);
        peripheralSchema.transform(new LastSyncedCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
