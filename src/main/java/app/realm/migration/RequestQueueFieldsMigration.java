/*
 * On the pass from version 35, defines RequestQueue with three String columns and no primary key;
 * RequestQueueTimestampMigration adds its timestamp on the next pass. Other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Creates the {@code RequestQueue} schema when upgrading from version 35.
 */
public final class RequestQueueFieldsMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 35) {
      RealmSchema schema = realm.getSchema();
      // No objects are written here, so the new class starts empty.
      RealmObjectSchema requestQueueSchema = schema.create("RequestQueue");
      requestQueueSchema.addField("companyUuid", String.class);
      requestQueueSchema.addField("data", String.class);
      requestQueueSchema.addField("event", String.class);
      AppLogger.d("Migration complete");
    }
  }
}
