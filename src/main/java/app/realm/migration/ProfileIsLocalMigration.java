/*
 * Upgrades from version 33 by adding a boolean isLocal field to Profile. Each existing row then
 * gets a value from ProfileIsLocalStep.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Adding isLocal to the profile table.
 */
public final class ProfileIsLocalMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 33) {
      RealmObjectSchema userProfile = realm.getSchema()
          .get("Profile");
      if (userProfile != null) {
        // The field is added before transform because the step only writes isLocal.
        userProfile.addField("isLocal", boolean.class);
        userProfile.transform(new ProfileIsLocalStep());
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
