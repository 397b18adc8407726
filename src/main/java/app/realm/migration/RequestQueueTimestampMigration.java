/*
 * On the pass from version 36, adds a long timestamp column to RequestQueue, which the version 35
 * step created, and sets it to zero on every queued object through TimestampZeroCallback.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code timestamp} field to {@code RequestQueue} when upgrading from version 36.
 */
public final class RequestQueueTimestampMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 36) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema requestQueueSchema = schema.get("RequestQueue");

      if (requestQueueSchema != null) {
        requestQueueSchema.addField("timestamp", long.class);
        // Must come after addField, as the callback writes timestamp by name.
        requestQueueSchema.transform(new TimestampZeroCallback());
      }
      AppLogger.d("Migration Complete");
    }
  }
}
