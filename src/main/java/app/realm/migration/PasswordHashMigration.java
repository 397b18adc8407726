/*
 * On the pass from version 11, adds an indexed String passwordHash column to UserAccount and fills
 * it through PasswordHashCallback, which stores the SHA-256 hex string of uuid followed by
 * password.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code passwordHash} field to {@code UserAccount} when upgrading from version 11.
 */
public final class PasswordHashMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 11) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema userAccountSchema = schema.get("UserAccount");

      if (userAccountSchema != null) {
        userAccountSchema.addField("passwordHash", String.class);
        userAccountSchema.addIndex("passwordHash");
        // The field and its index must exist before the callback writes passwordHash on each
        // object.
        userAccountSchema.transform(new PasswordHashCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
