package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Creates the {@code PeerRequest} (its uuid is indexed from version 24 on) and {@code Share} schemas, links shares to {@code UserItem},
 * gives items their {@code dateAdded} (their last update until then) and custom fields their
 * {@code lastUpdated} and {@code archived} when upgrading from version 22.
 */
public final class SharingMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 22) {
      RealmSchema schema = realm.getSchema();
      if (schema.get("PeerRequest") == null) {
        RealmObjectSchema peerRequest = schema.create("PeerRequest");
        peerRequest.addField("uuid", String.class);
        peerRequest.addField("phoneNumber", String.class);
        peerRequest.addField("event", String.class);
        peerRequest.addField("status", String.class);
        peerRequest.addField("peerStatus", String.class);
        peerRequest.addField("privilgeid", int.class);
        peerRequest.addRealmObjectField("operationScope", schema.get("OperationScope"));
      }
      RealmObjectSchema userItem = schema.get("UserItem");
      if (userItem != null && schema.get("Share") == null) {
        RealmObjectSchema share = schema.create("Share");
        share.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
        share.addField("sharerName", String.class);
        share.addRealmObjectField("sender", schema.get("User"));
        share.addRealmObjectField("recipient", schema.get("User"));
        share.addRealmObjectField("item", userItem);
        share.addField("privilegeId", int.class);
        share.addField("status", int.class);
        share.addField("archived", boolean.class);
        share.addField("lastUpdated", long.class);
        userItem.addRealmListField("shares", share);
        userItem.addRealmObjectField("sharedBy", share);
      }
      if (userItem != null) {
        userItem.addField("dateAdded", Date.class);
        userItem.transform(obj -> obj.setDate("dateAdded", new Date(obj.getLong("lastUpdated"))));
      }
      RealmObjectSchema customField = schema.get("CustomField");
      if (customField != null) {
        customField.addField("lastUpdated", long.class);
        customField.addField("archived", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
