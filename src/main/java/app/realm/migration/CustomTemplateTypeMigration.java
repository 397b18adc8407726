/*
 * Upgrades from version 30 by running CustomTemplateTypeStep over every CustomTemplate row. The
 * step turns type 1 into 3 and 3 into 1, and leaves any other value unchanged.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Update the type of existing CustomTemplate objects
 */
public final class CustomTemplateTypeMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 30) {
      RealmObjectSchema customTemplateSchema = realm.getSchema()
          .get("CustomTemplate");
      if (customTemplateSchema != null) {
        // The swap undoes itself if it is applied twice, so it must run only once for each
        // database.
        customTemplateSchema.transform(new CustomTemplateTypeStep());
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
