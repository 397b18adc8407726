/*
 * Upgrades from version 27 in two parts. It creates a UserIdentities class keyed by a uuid primary
 * key, with string name, contact and address fields and a link to UserItem. It then reshapes
 * UserIdCard: it adds uuid, country, issuance and expiration strings and a list of RealmString
 * images, replaces the primary key with an index on uuid, and drops idAccountId.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Created UserIdentities domain. Update IdCard domain.
 */
public final class UserIdentitiesMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 27) {
      RealmSchema schema = realm.getSchema();

      final RealmObjectSchema userIdentitiesSchema = schema
          .create("UserIdentities");
      userIdentitiesSchema.addField("uuid", String.class, PRIMARY_KEY);
      userIdentitiesSchema.addField("jobTitle", String.class);
      userIdentitiesSchema.addField("firstName", String.class);
      userIdentitiesSchema.addField("middleName", String.class);
      userIdentitiesSchema.addField("lastName", String.class);
      userIdentitiesSchema.addField("gender", String.class);
      userIdentitiesSchema.addField("email", String.class);
      userIdentitiesSchema.addField("number", String.class);
      userIdentitiesSchema.addField("firstAddressLine", String.class);
      userIdentitiesSchema.addField("secondAddressLine", String.class);
      userIdentitiesSchema.addField("zipCode", String.class);
      userIdentitiesSchema.addField("city", String.class);
      userIdentitiesSchema.addField("country", String.class);
      userIdentitiesSchema.addField("language", String.class);
      // UserItem is looked up from the existing schema with no null check, so it must already be
      // present at version 27.
      userIdentitiesSchema.addRealmObjectField("userItem",
          schema.get("UserItem"));

      RealmObjectSchema userIdCardSchema = schema.get("UserIdCard");
      if (userIdCardSchema != null) {
        userIdCardSchema.addField("uuid", String.class);
        userIdCardSchema.addField("idCountry", String.class);
        userIdCardSchema.addField("idIssuanceDate", String.class);
        userIdCardSchema.addField("idExpirationDate", String.class);
        // RealmString must already exist here; RealmStringUuidMigration gives it a uuid field at
        // version 26, before this step runs.
        userIdCardSchema.addRealmListField("idImages", schema.get("RealmString"));
        // New rows and existing rows get no uuid value from this step. The primary key is removed
        // before uuid is indexed, and idAccountId is removed last, which discards any values it
        // held.
        userIdCardSchema.removePrimaryKey();
        userIdCardSchema.addIndex("uuid");
        userIdCardSchema.removeField("idAccountId");
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
