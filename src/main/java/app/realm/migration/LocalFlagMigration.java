package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Renames the {@code localUpdate} flag of {@code UserItem} to {@code local} and adds its
 * {@code revoked} flag when upgrading from version 7.
 */
public final class LocalFlagMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 7) {
      RealmObjectSchema userItemSchema = realm.getSchema().get("UserItem");
      if (userItemSchema != null) {
        userItemSchema.renameField("localUpdate", "local");
        userItemSchema.addField("revoked", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
