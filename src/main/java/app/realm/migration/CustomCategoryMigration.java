/*
 * Upgrades from version 32. It creates a CustomCategoryTemplate class, which holds a list of
 * CustomTemplate objects, and a CustomCategory class that links one UserItem to one template. It
 * then adds lastUpdated to CustomTemplate and sets that field to Long.MAX_VALUE on every existing
 * row through CustomTemplateLastUpdatedStep.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Created custom category domain. Update custom template domain.
 */
public final class CustomCategoryMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 32) {
      RealmSchema schema = realm.getSchema();

      RealmObjectSchema customCategoryTemplateSchema = schema
          .create("CustomCategoryTemplate");
      customCategoryTemplateSchema.addField("uuid", String.class, PRIMARY_KEY);
      customCategoryTemplateSchema.addField("icon", String.class);
      customCategoryTemplateSchema.addField("nickname", String.class);
      customCategoryTemplateSchema.addField("archived", boolean.class);
      customCategoryTemplateSchema.addField("lastUpdated", long.class);
      customCategoryTemplateSchema.addField("dateAdded", long.class);
      customCategoryTemplateSchema.addField("fieldUuid", String.class);
      // schema.get is passed directly with no null check here, so CustomTemplate must already be
      // in the schema at version 32.
      customCategoryTemplateSchema.addRealmListField("customTemplates", schema.get("CustomTemplate"));

      RealmObjectSchema customCategorySchema = schema.create("CustomCategory");
      customCategorySchema.addField("uuid", String.class, PRIMARY_KEY);
      customCategorySchema.addRealmObjectField("userItem",
          schema.get("UserItem"));
      // This lookup only resolves because CustomCategoryTemplate was created above, so the two
      // create calls must stay in this order.
      customCategorySchema.addRealmObjectField("customCategoryTemplate",
          schema.get("CustomCategoryTemplate"));

      RealmObjectSchema customTemplateSchema = schema
          .get("CustomTemplate");
      if (customTemplateSchema != null) {
        // The field has to exist before transform runs, because CustomTemplateLastUpdatedStep only
        // writes lastUpdated and does not add it.
        customTemplateSchema.addField("lastUpdated", long.class);
        customTemplateSchema.transform(new CustomTemplateLastUpdatedStep());
      }

      AppLogger.logRaw("Migration complete");
    }
  }
}
