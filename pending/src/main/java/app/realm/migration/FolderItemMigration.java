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

    // Acts only when oldVersion is exactly 42. Each class below is updated independently, so a
    // missing class skips only its own fields.
    if (oldVersion == 42) {
      RealmSchema schema = realm.D;

      // FolderItem is built only when it is absent, so an existing FolderItem schema is left as it
      // is.
      if (schema.a("FolderItem") == null) {
        RealmObjectSchema folderItemSchema = schema.i("FolderItem");
        // uuid is the primary key, so two folder items cannot share one.
        folderItemSchema.a("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
        folderItemSchema.a("folderId", int.class);
        folderItemSchema.a("lastUpdated", long.class);
        folderItemSchema.a("title", String.class);
        folderItemSchema.a("folderDescription", String.class);
        folderItemSchema.a("privilegeId", int.class);
        folderItemSchema.a("archived", boolean.class);
        folderItemSchema.a("personal", boolean.class);
        folderItemSchema.e("profile", schema.a("Profile"));
      }
      RealmObjectSchema userItemSchema = schema.a("UserItem");

      if (userItemSchema != null) {
        // This comes after the block above, so the FolderItem lookup finds either the existing
        // schema or the one just built.
        userItemSchema.e("folderItem", schema.a("FolderItem"));
        userItemSchema.a("deleted", boolean.class);
      }
      RealmObjectSchema accessListSchema = schema.a("AccessList");

      if (accessListSchema != null) {
        accessListSchema.a("roleUuid", String.class);
      }
      RealmObjectSchema operationScopeSchema = schema.a("OperationScope");

      if (operationScopeSchema != null) {
        operationScopeSchema.a("policy", String.class);
      }
      RealmObjectSchema profileSchema = schema.a("Profile");

      if (profileSchema != null) {
        profileSchema.a("folderRole", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
