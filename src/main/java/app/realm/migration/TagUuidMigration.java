package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Replaces the {@code label} primary key of {@code Tag} with a generated {@code uuid} when
 * upgrading from version 15.
 */
public final class TagUuidMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    // Acts only when oldVersion is exactly 15.
    if (oldVersion == 15) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema tagSchema = schema.get("Tag");

      if (tagSchema != null) {
        tagSchema.addField("name", String.class);
        tagSchema.addField("uuid", String.class);
        // The callback reads label and fills name and uuid. It must run after both fields are
        // added and before the two calls below touch label and uuid.
        tagSchema.transform(new UuidNameCallback());
        tagSchema.removeField("label");
        tagSchema.addPrimaryKey("uuid");
      }
      AppLogger.d("Migration complete");
    }
  }
}
