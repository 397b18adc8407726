/*
 * On the pass from version 13, defines Tag keyed by a String label primary key, then gives
 * UserItem a list of Tag links; TagUuidMigration later replaces that key with uuid. Other versions
 * only log.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Creates the {@code Tag} schema and adds a {@code tags} list to {@code UserItem} when upgrading
 * from version 13.
 */
public final class TagLabelMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 13) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema tagSchema = schema.create("Tag");
      tagSchema.addField("label", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        // Tag is fetched by name again; the list field is added only when both UserItem and Tag
        // resolve.
        RealmObjectSchema existingTagSchema = schema.get("Tag");

        if (existingTagSchema != null) {
          userItemSchema.addRealmListField("tags", existingTagSchema);
        }
      }
      AppLogger.d("Migration complete");
    }
  }
}
