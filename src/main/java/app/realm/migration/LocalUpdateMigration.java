/*
 * On the pass from version 3, adds a boolean localUpdate column to UserItem, then
 * LocalUpdateCallback writes false into it on every existing object; other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code localUpdate} field to {@code UserItem} when upgrading from version 3.
 */
public final class LocalUpdateMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 3) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        userItemSchema.addField("localUpdate", boolean.class);
        // Must follow addField, as the callback sets localUpdate by name.
        userItemSchema.transform(new LocalUpdateCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
