/*
 * On the pass from version 0, adds a String uuid column to UserItem and then writes an empty
 * string into it on every existing object through UuidDefaultCallback; other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code uuid} field to {@code UserItem} when upgrading from version 0.
 */
public final class InitialUuidMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 0) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        userItemSchema.addField("uuid", String.class);
        // Runs after addField, because the callback sets uuid by name.
        userItemSchema.transform(new UuidDefaultCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
