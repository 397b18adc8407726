/*
 * Upgrades from version 23 by running UserItemDateAddedStep on every UserTwofa row. The step sets
 * the row's type to 51 and copies the lastUpdated time of its linked userItem into that item's
 * dateAdded.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Update existing UserTwofa objects with their item type and date added
 */
public final class UserTwofaMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 23) {
      RealmObjectSchema userTwofaSchema = realm.getSchema()
          .get("UserTwofa");
      if (userTwofaSchema != null) {
        userTwofaSchema.transform(new UserItemDateAddedStep());
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
