/*
 * Schema step for the pass from version 42: it creates the FolderItem class, then adds new fields
 * to four existing classes. Each existing class is looked up by name and skipped when absent, so a
 * partial schema still migrates. No objects are transformed, so every added field keeps the value
 * Realm gives a new field.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Creates the {@code FolderItem} schema if missing and adds the related fields to
 * {@code UserItem}, {@code AccessList}, {@code OperationScope} and {@code Profile} when upgrading
 * from version 42.
 */
public final class FolderItemMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    if (oldVersion == 42) {
      RealmSchema schema = realm.getSchema();

      // Creating FolderItem only when absent lets a file that already holds it pass this step; the
      // block must also precede the UserItem block, whose link target is looked up by name.
      if (schema.get("FolderItem") == null) {
        RealmObjectSchema folderItemSchema = schema.create("FolderItem");
        folderItemSchema.addField("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
        folderItemSchema.addField("folderId", int.class);
        folderItemSchema.addField("lastUpdated", long.class);
        folderItemSchema.addField("title", String.class);
        folderItemSchema.addField("folderDescription", String.class);
        folderItemSchema.addField("privilegeId", int.class);
        folderItemSchema.addField("archived", boolean.class);
        folderItemSchema.addField("personal", boolean.class);
        // The link target is whatever schema.get returns for Profile at this point, before Profile
        // gains folderRole further down.
        folderItemSchema.addRealmObjectField("profile", schema.get("Profile"));
      }
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        // Each UserItem gets a single link to a FolderItem, resolved from the class created or
        // found above.
        userItemSchema.addRealmObjectField("folderItem", schema.get("FolderItem"));
        userItemSchema.addField("deleted", boolean.class);
      }
      RealmObjectSchema accessListSchema = schema.get("AccessList");

      if (accessListSchema != null) {
        accessListSchema.addField("roleUuid", String.class);
      }
      RealmObjectSchema operationScopeSchema = schema.get("OperationScope");

      if (operationScopeSchema != null) {
        operationScopeSchema.addField("policy", String.class);
      }
      RealmObjectSchema profileSchema = schema.get("Profile");

      if (profileSchema != null) {
        profileSchema.addField("folderRole", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
