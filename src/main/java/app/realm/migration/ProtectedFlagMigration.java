/*
 * On the pass from version 34, adds a boolean isProtected column to UserItem. No transform
 * follows, so existing objects keep the value Realm gives a newly added boolean field; other
 * versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code isProtected} field to {@code UserItem} when upgrading from version 34.
 */
public final class ProtectedFlagMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 34) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        userItemSchema.addField("isProtected", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
