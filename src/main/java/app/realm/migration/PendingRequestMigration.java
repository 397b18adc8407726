/*
 * On the pass from version 39, defines PendingRequest with a String uuid primary key and a link to
 * UserItem, then gives UserItem a link back to PendingRequest. Other versions only log.
 */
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

    if (oldVersion == 39) {
      RealmSchema schema = realm.getSchema();
      // Created first so that the later lookup of PendingRequest for the UserItem back-link finds
      // this new class.
      RealmObjectSchema requestSchema = schema.create("PendingRequest");
      requestSchema.addField("uuid", String.class, new FieldAttribute[] {FieldAttribute.PRIMARY_KEY});
      requestSchema.addField("requestId", String.class);
      requestSchema.addField("lastUpdated", long.class);
      requestSchema.addField("itemUuid", String.class);
      requestSchema.addField("shouldDeleteItem", boolean.class);
      // Each PendingRequest holds one UserItem link; the matching link from UserItem is added
      // below.
      requestSchema.addRealmObjectField("userItem", schema.get("UserItem"));
      RealmObjectSchema userItemSchema = schema.get("UserItem");

      if (userItemSchema != null) {
        userItemSchema.addRealmObjectField("pendingRequest", schema.get("PendingRequest"));
      }
      AppLogger.d("Migration complete");
    }
  }
}
