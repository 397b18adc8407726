/*
 * On the pass from version 41, adds a String scopeUuid column to LogItem and then passes every
 * LogItem object to a UserIdentitiesDao instance as the transform function; other versions only
 * log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code scopeUuid} field to {@code LogItem} when upgrading from version 41.
 */
public final class LogItemScopeMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 41) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema itemSchema = schema.get("LogItem");

      if (itemSchema != null) {
        itemSchema.addField("scopeUuid", String.class);
        // Placed after addField, so scopeUuid already exists on each object the function receives.
        itemSchema.transform(new UserIdentitiesDao());
      }
      AppLogger.d("Migration complete");
    }
  }
}
