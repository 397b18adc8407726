/*
 * Schema-only step: on the pass from version 43 it defines ItemMetaData with a String uuid primary
 * key, string and int columns, two booleans and a list of strings. No objects are created or
 * transformed, and other versions only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Creates the {@code ItemMetaData} schema if missing when upgrading from version 43.
 */
public final class ItemMetaDataMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 43) {
      RealmSchema schema = realm.getSchema();

      // The lookup makes the step a no-op for a file that already has ItemMetaData, so its
      // existing columns are left as they are.
      if (schema.get("ItemMetaData") == null) {
        RealmObjectSchema metaDataSchema = schema.create("ItemMetaData");
        metaDataSchema.addField("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
        metaDataSchema.addField("itemUuid", String.class);
        metaDataSchema.addField("folderUuid", String.class);
        metaDataSchema.addField("type", int.class);
        metaDataSchema.addField("nickname", String.class);
        metaDataSchema.addField("field1", String.class);
        metaDataSchema.addField("field2", String.class);
        metaDataSchema.addField("isDeleted", boolean.class);
        metaDataSchema.addField("isRestored", boolean.class);
        // Both dates are stored as strings, not as long millisecond values.
        metaDataSchema.addField("dateCreated", String.class);
        metaDataSchema.addField("dateUpdated", String.class);
        metaDataSchema.addField("oldItemUuid", String.class);
        // A list of String values rather than links to another class.
        metaDataSchema.addRealmListField("updatedFields", String.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
