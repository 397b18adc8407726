/*
 * Upgrades from version 9. It removes the primary key from Peripheral, adds an index on
 * identifier, and adds a boolean isAutoLoginEnabled field.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Added index for peripheral table
 */
public final class PeripheralMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 9) {
      RealmObjectSchema peripheralSchema = realm.getSchema().get("Peripheral");
      if (peripheralSchema != null) {
        peripheralSchema.removePrimaryKey();

        try {
          // If this first attempt throws IllegalArgumentException, every row is passed through
          // UrlUtils and the index is added again.
          peripheralSchema.addIndex("identifier");
        } catch (IllegalArgumentException e) {
          // Transform the existing rows, then retry adding the index
          peripheralSchema.transform(new UrlUtils());
          // A second IllegalArgumentException is not caught here and propagates out of migrate.
          peripheralSchema.addIndex("identifier");
        }

        peripheralSchema.addField("isAutoLoginEnabled", boolean.class);
      }
      AppLogger.logRaw("Migration complete");
    }
  }
}
