package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.backup.TwoFactorMigration;
import app.common.AppLogger;

/**
 * Transforms {@code UserAccount} objects with {@link TwoFactorMigration} when upgrading from
 * version 37. Only the default realm file is touched.
 */
public final class DefaultRealmFileMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 37) {
      // Only a realm whose path contains /files/default.realm is transformed; any other
      // file at version 37 just logs completion.
      if (realm.getPath().contains("/files/default.realm")) {
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema accountSchema = schema.get("UserAccount");

        if (accountSchema != null) {
          // No field is added here; existing UserAccount objects go through TwoFactorMigration,
          // which is given the realm.
          accountSchema.transform(new TwoFactorMigration(realm));
        }
      }
      AppLogger.d("Migration complete");
    }
  }
}
