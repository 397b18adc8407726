/*
 * On the pass from version 12, adds a String token column to Profile, then TokenDefaultCallback
 * writes an empty string into it on every existing Profile; other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code token} field to {@code Profile} when upgrading from version 12.
 */
public final class ProfileTokenMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 12) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema profileSchema = schema.get("Profile");

      if (profileSchema != null) {
        profileSchema.addField("token", String.class);
        // Follows addField, since the callback sets token by name.
        profileSchema.transform(new TokenDefaultCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
