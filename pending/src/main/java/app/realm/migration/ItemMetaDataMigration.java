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

    // Acts only when oldVersion is exactly 43.
    if (oldVersion == 43) {
      RealmSchema schema = realm.D;

      // Built only when ItemMetaData is absent. An existing schema keeps its fields untouched, and
      // nothing else changes in this step.
      if (schema.a("ItemMetaData") == null) {
        RealmObjectSchema metaDataSchema = schema.i("ItemMetaData");
        // uuid is the primary key, so two metadata entries cannot share one. itemUuid and
        // folderUuid are plain strings, not links.
        metaDataSchema.a("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
        metaDataSchema.a("itemUuid", String.class);
        metaDataSchema.a("folderUuid", String.class);
        metaDataSchema.a("type", int.class);
        metaDataSchema.a("nickname", String.class);
        metaDataSchema.a("field1", String.class);
        metaDataSchema.a("field2", String.class);
        metaDataSchema.a("isDeleted", boolean.class);
        metaDataSchema.a("isRestored", boolean.class);
        metaDataSchema.a("dateCreated", String.class);
        metaDataSchema.a("dateUpdated", String.class);
        metaDataSchema.a("oldItemUuid", String.class);
        metaDataSchema.c();
      }
      AppLogger.d("Migration complete");
    }
  }
}
