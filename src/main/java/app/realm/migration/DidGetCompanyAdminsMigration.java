/*
 * On the pass from version 40, adds a boolean column to Profile, then runs
 * DidGetCompanyAdminsCallback over every stored Profile so existing rows hold true; other versions
 * only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Adds the {@code didGetCompanyAdmins} field to {@code Profile} when upgrading from version 40.
 */
public final class DidGetCompanyAdminsMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 40) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema profileSchema = schema.get("Profile");

      if (profileSchema != null) {
        // Must run before the transform, because the callback writes this field by name.
        profileSchema.addField("didGetCompanyAdmins", boolean.class);
        profileSchema.transform(new DidGetCompanyAdminsCallback());
      }
      AppLogger.d("Migration complete");
    }
  }
}
