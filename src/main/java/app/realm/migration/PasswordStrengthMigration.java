/*
 * On the pass from version 14, adds an int passwordStrength column to UserAccount and fills it for
 * each object with PasswordStrengthCallback's score of the stored password; other versions only
 * log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code passwordStrength} field to {@code UserAccount} when upgrading from version 14.
 */
public final class PasswordStrengthMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 14) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userAccountSchema = schema.get("UserAccount");

      if (userAccountSchema != null) {
        userAccountSchema.addField("passwordStrength", int.class);
        // Runs after addField, because the callback writes passwordStrength by name.
        userAccountSchema.transform(new PasswordStrengthCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
