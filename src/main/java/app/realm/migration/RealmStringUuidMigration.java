/*
 * Upgrades from version 26. It gives RealmString a uuid field, fills every existing row with a
 * random UUID through RealmStringUuidStep, and then replaces the primary key with an index on
 * uuid.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Add index, uuid for RealmString table
 */
public final class RealmStringUuidMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 26) {
      RealmObjectSchema realmStringSchema = realm.getSchema()
          .get("RealmString");
      if (realmStringSchema != null) {
        realmStringSchema.addField("uuid", String.class);
        // Values are assigned before the key is removed and the index is added, so every existing
        // row already holds a uuid when it is indexed.
        realmStringSchema.transform(new RealmStringUuidStep());
        realmStringSchema.removePrimaryKey();
        realmStringSchema.addIndex("uuid");
      }
      AppLogger.logRaw("Migration complete");
    }
  }
}
