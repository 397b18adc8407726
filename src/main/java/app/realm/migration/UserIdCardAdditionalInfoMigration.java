/*
 * Upgrades from version 28 by adding a String additionalInfo field to UserIdCard. When that class
 * is absent, or the version is any other, only log lines run.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Added additional info field in idCard table
 */

public final class UserIdCardAdditionalInfoMigration extends BaseMigration
    implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 28) {
      RealmObjectSchema userIdCardSchema = realm.getSchema()
          .get("UserIdCard");
      if (userIdCardSchema != null) {
        userIdCardSchema.addField("additionalInfo", String.class);
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
