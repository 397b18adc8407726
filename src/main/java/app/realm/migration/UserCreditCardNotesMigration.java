/*
 * Upgrades from version 2 by adding a String additionalNotes field to UserCreditCard. When that
 * class is absent, or the version is any other, only log lines run.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Added notes field in userCreditCard table
 */

public final class UserCreditCardNotesMigration extends BaseMigration
    implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 2) {
      RealmObjectSchema userCreditCardSchema = realm.getSchema()
          .get("UserCreditCard");
      if (userCreditCardSchema != null) {
        userCreditCardSchema.addField("additionalNotes", String.class);
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
