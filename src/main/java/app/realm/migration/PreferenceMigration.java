/*
 * Upgrades from version 25 by creating two classes and leaving all existing data untouched.
 * PreferenceParameter holds string uuid, key, value and type fields. Preference is keyed by a uuid
 * primary key and holds flags, timestamps and a list of its parameters.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Created preference domain
 */
public final class PreferenceMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);
    if (oldVersion == 25) {
      RealmSchema schema = realm.getSchema();

      final RealmObjectSchema preferenceParameterSchema = schema.create("PreferenceParameter");
      // This uuid has no PRIMARY_KEY attribute, unlike the one on Preference, so the schema does
      // not reject duplicate parameter uuids.
      preferenceParameterSchema.addField("uuid", String.class);
      preferenceParameterSchema.addField("key", String.class);
      preferenceParameterSchema.addField("value", String.class);
      preferenceParameterSchema.addField("type", String.class);

      final RealmObjectSchema preferenceSchema = schema.create("Preference");
      preferenceSchema.addField("uuid", String.class, PRIMARY_KEY);
      preferenceSchema.addField("name", String.class);
      preferenceSchema.addField("desc", String.class);
      preferenceSchema.addField("category", String.class);
      preferenceSchema.addField("type", String.class);
      preferenceSchema.addField("key", String.class);
      preferenceSchema.addField("enabled", boolean.class);
      preferenceSchema.addField("archived", boolean.class);
      preferenceSchema.addField("dateAdded", long.class);
      preferenceSchema.addField("lastUpdated", long.class);

      // This list only resolves because PreferenceParameter was created above. Both create calls
      // run unconditionally, so the step relies on running only once at version 25.
      preferenceSchema.addRealmListField("parameters",
          schema.get("PreferenceParameter"));

      AppLogger.logDebug("Migration complete");
    }
  }
}
