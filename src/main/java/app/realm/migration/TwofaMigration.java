/*
 * On the pass from version 38, runs every UserTwofa object through a LinkedAccountMigration built
 * from this step and the open realm; no fields are added, and other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.backup.LinkedAccountMigration;
import app.common.AppLogger;

/**
 * Transforms {@code UserTwofa} objects with {@link LinkedAccountMigration} when upgrading from
 * version 38.
 */
public final class TwofaMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 38) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema twofaSchema = schema.get("UserTwofa");

      if (twofaSchema != null) {
        // One function instance is created here and reused for every UserTwofa object.
        twofaSchema.transform(new LinkedAccountMigration(this, realm));
      }
      AppLogger.d("Migration complete");
    }
  }
}
