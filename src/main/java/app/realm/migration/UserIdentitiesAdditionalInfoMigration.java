/*
 * Upgrades from version 29 by adding a String additionalInfo field to UserIdentities, the class
 * that UserIdentitiesMigration creates at version 27. Other versions only log.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Create the additional info filed in user identity domain
 */
public final class UserIdentitiesAdditionalInfoMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 29) {
      RealmObjectSchema userIdentities = realm.getSchema()
          .get("UserIdentities");
      if (userIdentities != null) {
        userIdentities.addField("additionalInfo",String.class);
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
