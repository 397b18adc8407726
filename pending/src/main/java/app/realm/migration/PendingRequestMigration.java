package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import app.common.AppLogger;

/**
 * Creates the {@code PendingRequest} schema and links it with {@code UserItem} when upgrading
 * from version 39.
 */
public final class PendingRequestMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);

    // Acts only when oldVersion is exactly 39.
    if (oldVersion == 39) {
      RealmSchema schema = realm.D;
      // PendingRequest must be set up before UserItem links to it, because the lookup below names
      // it.
      RealmObjectSchema requestSchema = schema.i("PendingRequest");
      // uuid is the primary key, so two requests cannot share one.
      requestSchema.a("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
      requestSchema.a("requestId", String.class);
      requestSchema.a("lastUpdated", long.class);
      requestSchema.a("itemUuid", String.class);
      requestSchema.a("shouldDeleteItem", boolean.class);
      requestSchema.e("userItem", schema.a("UserItem"));
      RealmObjectSchema userItemSchema = schema.a("UserItem");

      if (userItemSchema != null) {
        // This is the reverse of the userItem link above and points back at PendingRequest.
        userItemSchema.e("pendingRequest", schema.a("PendingRequest"));
      }
      AppLogger.d("Migration complete");
    }
  }
}
